/*
 * Handles the cached family work list read for FamilyCheckWorkActivity. On the default path, a
 * non-empty DoWorkInfo list is shown through addWorks and the empty view is hidden. onEvent and
 * onDefault both follow with requestList for fresh data.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

import java.util.List;

class FamilyCheckWorkListCallback extends ItemCallback {

	final FamilyCheckWorkActivity familyActivity;

	FamilyCheckWorkListCallback(FamilyCheckWorkActivity activity) {
		this.familyActivity = activity;
	}

	@Override
	public void onEvent(int flagStatus, Object obj) {
		familyActivity.requestList();
	}

	/**
	 * No action: this outcome neither shows data nor requests the list.
	 */
	@Override
	public void onSelect(Object obj) {
	}

	@Override
	public void onDefault(Object obj) {
		List<DoWorkInfo> list = (List<DoWorkInfo>) obj;
		if (list != null && !list.isEmpty()) {
			familyActivity.adapter.addWorks(list);
			familyActivity.noDataView.setVisibility(View.GONE);
		}
		// Runs even for a null or empty cache result.
		familyActivity.requestList();
	}
}
