/*
 * Opens the contest details screen when a child row in the contest hall's expandable list is
 * clicked. It finds the contest by group and child position.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.navigation.ContestNavigator;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.bean.ContestInfo;

class ContestMemberChildClickListener implements ExpandableListView.OnChildClickListener {
	final ContestHallActivity activity;

	ContestMemberChildClickListener(ContestHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// groupPosition indexes activity.contests and childPosition indexes that contest's
		// getCompMembers(). For example, group 1 with child 0 opens the first member of the second
		// contest. Both lists must match what the list shows, or get throws
		// IndexOutOfBoundsException.
		ContestInfo parentContest = activity.contests.get(groupPosition);
		ContestDetail contest = parentContest.getCompMembers().get(
				childPosition);
		ContestNavigator.openContestDetails(activity, contest.getCompId(),
				contest.getNumber(), R.string.contest_hall);
		// Returning false reports the click as not consumed.
		return false;
	}
}
