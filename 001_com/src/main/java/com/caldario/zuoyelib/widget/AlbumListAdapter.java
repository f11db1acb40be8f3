/*
 * Binds one album row with the album's name, a cover image taken from its first image path, and
 * its image count followed by a fixed suffix. The check mark shows only on the row whose directory
 * equals the popup's currentDir.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.view.View;

import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.adapter.BaseItemAdapter;
import com.caldario.zuoyelib.bean.ImageAlbum;
import com.caldario.zuoyelib.utils.ViewHolder;

import java.util.List;

class AlbumListAdapter extends BaseItemAdapter<ImageAlbum> {

	AlbumListAdapter(AlbumListView albumListView, Context context, List<ImageAlbum> list,
			int itemLayoutId) {
		super(context, list, itemLayoutId);
		this.albumList = albumListView;
	}

	final AlbumListView albumList;

	@Override
	public void bindView(ViewHolder holder, ImageAlbum bean) {
		holder.setText3(ViewIds.id_dir_item_name, bean.getName());
		holder.setImageUrl(ViewIds.id_dir_item_image, bean.getFirstImagePath());
		holder.setText3(ViewIds.id_dir_item_count,  bean.getCount() + "\u5f20");
		// INVISIBLE rather than GONE keeps the mark's space reserved, so checked and unchecked
		// rows line up.
		if (bean.getDir().equals(albumList.currentDir)) {
			holder.findView(ViewIds.iv_select).setVisibility(View.VISIBLE);
		}else {
			holder.findView(ViewIds.iv_select).setVisibility(View.INVISIBLE);
		}
	}

}
