/*
 * Handles the result of reading CheckWorkActivity's cached list. The default path shows a
 * non-empty cached list at once and hides the empty view. Both onEvent and onDefault then call
 * requestList, so fresh data is always requested after the cache read.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

import java.util.List;

class CheckWorkListCallback extends ItemCallback {

	final CheckWorkActivity activity;

	CheckWorkListCallback(CheckWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int flagStatus, Object obj) {
		activity.requestList();
	}

	/**
	 * Left empty, so this outcome neither shows data nor requests the list.
	 */
	@Override
	public void onSelect(Object obj) {
	}

	@Override
	public void onDefault(Object obj) {
		List<CheckWorkInfo> list = (List<CheckWorkInfo>) obj;
		if (list != null && !list.isEmpty()) {
			activity.adapter.addItems(list);
			activity.noDataView.setVisibility(View.GONE);
		}
		// Runs even when the cached list is null or empty, so a request always follows.
		activity.requestList();
	}
}
