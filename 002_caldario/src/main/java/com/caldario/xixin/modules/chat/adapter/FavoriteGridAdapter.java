/*
 * Backs a grid of favorites in which each cell shows a thumbnail and, in edit mode, a check mark
 * that reflects the favorite's editing flag. Thumbnails for empty or http paths load through a
 * cache manager; any other path loads from the local file system. Unless the adapter is read-only,
 * a tap on the check mark goes to a SelectClickListener, which flips the favorite's flag and
 * reports to selectionListener. setEditMode and setHideSelected only store the flag, so cells
 * change on the next getView.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.ImageLoadManager;

import java.util.List;

public class FavoriteGridAdapter extends BaseAdapter {
	private List<Favorite> favorites;
	private GridView gridView;
	private Activity activity;
	private DisplayOptions imageLoader;
	private boolean readOnly;

	private boolean editMode = false;
	private boolean hideSelected = false;
	
	/**
	 * Package-visible so that SelectClickListener can read it; while it is null, taps on the check
	 * mark change nothing.
	 */
	SelectionCallback selectionListener;
	public FavoriteGridAdapter(List<Favorite> favorites, GridView gridView,
			Activity activity, boolean readOnly
			) {
		super();
		this.favorites = favorites;
		this.gridView = gridView;
		this.activity = activity;
		imageLoader = AppConfig.getDisplayOptions();
		this.readOnly = readOnly;
	}
	

	public void setSelectionListener(SelectionCallback selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id does not follow its favorite when the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FavoriteItemHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_favorite_gridview_item, null);
			holder = new FavoriteItemHolder();
			holder.thumbImage = (ImageView) convertView.findViewById(R.id.griditemimage);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.choosen_img);
			convertView.setTag(holder);
		}
		else {
			holder = (FavoriteItemHolder) convertView.getTag();
		}

		final Favorite item = favorites.get(position);
		
		// The check state is set on every bind, not only when the cell is created, because a
		// recycled cell may still show another favorite's selection.
		if (editMode) {
			holder.checkImage.setVisibility(View.VISIBLE);
			if (item.isEditing()) {
				holder.checkImage.setSelected(true);
			} else {
				holder.checkImage.setSelected(false);
			}
			
			// hideSelected overrides editMode: the check mark stays hidden even though its
			// selected state is still set.
			if (hideSelected) {
				holder.checkImage.setVisibility(View.GONE);
			}
		}
		else {
			holder.checkImage.setVisibility(View.GONE);
		}
		
		if (AddressDatabase.isEmpty(item.getFilePath())
				|| URLUtil.isHttpUrl(item.getFilePath())) {
			ImageLoadManager.getInstance().displayCachedImage(item.getFilePath(), null, holder.thumbImage, AppConfig.defaultDisplayOptions, imageLoader,null);
		} else {
			ImageLoader.getInstance()
					.displayImage("file://" + item.getFilePath(),
							new ImageViewAware(holder.thumbImage),
							AppConfig.defaultDisplayOptions, imageLoader, null);
		}
		
		// A new listener is attached on each bind so that a recycled cell reports its current item
		// and position.
		if (!readOnly) {
			holder.checkImage.setOnClickListener(new SelectClickListener(this, item, position));
		}
		
		return convertView;
	}


	public void setHideSelected(boolean hideSelected) {
		this.hideSelected = hideSelected;
	}

}
