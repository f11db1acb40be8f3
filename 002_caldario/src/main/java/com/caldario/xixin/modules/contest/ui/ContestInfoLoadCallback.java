/*
 * Handles the loaded group list for the contest info screen. It stores the list on the activity,
 * builds the gallery adapter and toggles the empty-state layout, then starts the high-score load
 * for this contest and user.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.xixin.modules.contest.adapter.GroupInfoAdapter;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

class ContestInfoLoadCallback extends ResultCallback {

	final ContestInfoActivity activity;
	
	
	ContestInfoLoadCallback(ContestInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object obj) {
		activity.myGroups = (List<GroupInfo>) obj;
		activity.groupAdapter = new GroupInfoAdapter(activity, activity.myGroups);
		
		// A null or empty list shows the no-data layout and leaves the gallery without an adapter.
		if (activity.myGroups == null || activity.myGroups.size() == 0) {
			activity.noDataLayout.setVisibility(View.VISIBLE);
		} else {
			activity.classGallery.setAdapter(activity.groupAdapter);
			activity.noDataLayout.setVisibility(View.GONE);
		}
		
		// A non-empty otherGroups hides the no-data layout even when myGroups is empty.
		if (activity.otherGroups != null && activity.otherGroups.size() != 0) {
			activity.noDataLayout.setVisibility(View.GONE);
		}
		
		// A missing CONTEST_ID extra gives -1, and that value is still passed to loadHighScore.
		activity.contestId = activity.getIntent().getIntExtra("CONTEST_ID", -1);
		activity.userId = activity.getUserInfo().getUserId();
		activity.loadHighScore(activity.contestId, activity.userId);
	}
}
