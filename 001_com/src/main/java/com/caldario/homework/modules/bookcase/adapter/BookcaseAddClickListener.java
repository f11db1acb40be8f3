/*
 * Forwards a tap on a grid cell's add area to the owning BookcaseGridAdapter's listener, passing
 * along the row position and item captured when the cell was bound.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.view.View;

import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

class BookcaseAddClickListener implements View.OnClickListener {
	private final EpaperInfo info;
	private final int position;
	private final BookcaseGridAdapter adapter;
	
	BookcaseAddClickListener(BookcaseGridAdapter adapter,final EpaperInfo info, int position){
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Acts only while the flag reads 0, meaning the item is not yet on the shelf.
		if (info.getIsAddShelf() == 0) {
            adapter.listener.onBookcaseAdd(position, info);
        }
	}
}
