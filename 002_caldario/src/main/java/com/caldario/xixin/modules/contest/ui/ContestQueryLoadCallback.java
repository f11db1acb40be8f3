/*
 * Receives a page of school contests for the query screen. It either shows the no-results layout
 * or appends the page to the activity's list, clearing the list first when refreshing.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.SchoolContest;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class ContestQueryLoadCallback extends ResultCallback {

	final ContestQueryActivity activity;
	final boolean refresh;
	
	
	ContestQueryLoadCallback(ContestQueryActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void success(Object obj) {
		List<SchoolContest> list = (List<SchoolContest>) obj;
		// An empty result leaves the existing contests as they are and only shows the no-search
		// layout.
		if (list == null || list.size() == 0) {
			activity.noSearchLayout.setVisibility(View.VISIBLE);
		} else {
			// On refresh the old list is cleared and the page goes to saveContests before it is
			// appended.
			if (refresh) {
				activity.contests.clear();
				activity.saveContests(list);
			}
			activity.contests.addAll(list);
			activity.schoolContestAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void failed(int errorType, Object target) {
		// A failure only shows a toast; the list and layouts keep their state.
		activity.showToastError(R.string.loading_failed);
	}
}
