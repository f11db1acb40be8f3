/*
 * Handles the contest hall list response. It replaces ContestHallActivity.contests with the result
 * and refreshes the adapter. It then either requests member details for the loaded contests or
 * shows the no-data view.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.contest.bean.ContestInfo;

import java.util.List;

class ContestHallLoadCallback extends ResultCallback {
	final ContestHallActivity activity;

	ContestHallLoadCallback(ContestHallActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		activity.hideMiddleProgressBar();
		// This is set on every success, including a null result; a failure leaves it unchanged.
		activity.loaded = true;
		if (result != null) {
			// Clearing and then adding replaces the contents while keeping the same list object.
			activity.contests.clear();
			activity.contests.addAll((List<ContestInfo>) result);
			activity.contestAdapter.notifyDataSetChanged();
			if (!activity.contests.isEmpty()) {
				// The member request runs only for a non-empty list; an empty or null result shows
				// noDataView instead.
				activity.loadMembers(activity.contests);
			} else {
				activity.noDataView.setVisibility(View.VISIBLE);
			}
		} else {
			activity.noDataView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void failed(int errorType, Object obj) {
		activity.hideMiddleProgressBar();
		activity.showToastError(R.string.loading_failed);
	}
}
