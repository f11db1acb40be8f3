/*
 * After the work list request ends, a success first caches the returned list. Every outcome,
 * whether success, failure or select, then goes on to load the record detail.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class QuickDetailListCallback extends ItemCallback {
	final  DoWorkQuickDetailActivity activity;

	QuickDetailListCallback(DoWorkQuickDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDefault(Object obj) {
		List list = (List) obj;
		activity.cacheWorkList(list);
		activity.loadRecordDetail();
	}

	@Override
	public void onEvent(int status, Object obj) {
		activity.loadRecordDetail();
	}

	@Override
	public void onSelect(Object obj) {

		activity.loadRecordDetail();
	}


}
