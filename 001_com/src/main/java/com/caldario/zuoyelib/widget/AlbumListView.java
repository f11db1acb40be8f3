/*
 * Popup window listing image albums: initViews attaches an AlbumListAdapter over the items, and
 * initListeners attaches the click handler that updates currentDir and notifies the
 * AlbumSelectListener.
 */
package com.caldario.zuoyelib.widget;

import android.view.View;
import android.widget.ListView;

import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.bean.ImageAlbum;

import java.util.List;

public class AlbumListView extends BaseListPopupWindow<ImageAlbum> {

    /**
     * Directory of the last tapped album; it starts empty, is written by AlbumItemClickListener
     * and is read by the adapter to place the check mark.
     */
    String currentDir = "";
	@Override
	protected void bindArgs(Object... args) {
	}

	@Override
	public void initViews() {
		listView = (ListView) findView(ViewIds.id_list_dir);
		listView.setAdapter(new AlbumListAdapter(this, context, items, LayoutIds.list_dir_item));		
	}

	@Override
	public void initListeners() {
		// Uses the listView assigned in initViews, so initViews must run first.
		listView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	public void setAlbumSelectListener(AlbumSelectListener listener){
		this.listener = listener;
	}
	
	@Override
	public void initData() {
	}

	private ListView listView;
	AlbumSelectListener listener;
	public AlbumListView(int width, int height, List<ImageAlbum> items, View refrenence) {
		super(refrenence, width, height, true, items);
	}

}
