/*
 * Forwards a tap on a homework grid cell's add area to HomeworkGridAdapter's listener, with the
 * position and item captured at bind time.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.view.View;

import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

class HomeworkAddClickListener implements View.OnClickListener{
	private final EpaperInfo info;
	private final int position;
	private final HomeworkGridAdapter adapter;
	
	HomeworkAddClickListener(HomeworkGridAdapter adapter,final EpaperInfo info,int position){
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only unpublished items, whose flag reads 0, reach the listener.
		if (info.getIsPublish() == 0) {
            adapter.listener.onHomeworkAdd(position, info);
        }
	}
	
}
