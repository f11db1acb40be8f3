/*
 * Turns a tap in the album popup into a selection: the tapped album's directory becomes the
 * popup's current one, then the album is passed to the popup's listener.
 */
package com.caldario.zuoyelib.widget;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.zuoyelib.bean.ImageAlbum;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	AlbumItemClickListener(AlbumListView albumListView) {
		super();
		this.albumList = albumListView;
	}

	final AlbumListView albumList;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a listener the tap is ignored, so currentDir stays unchanged; with one, any
		// failure such as an out-of-range position is printed and swallowed.
		if (albumList.listener != null) {
			try {
				ImageAlbum bean = albumList.items.get(position);
				albumList.currentDir = bean.getDir();
				albumList.listener.onAlbumSelected(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
