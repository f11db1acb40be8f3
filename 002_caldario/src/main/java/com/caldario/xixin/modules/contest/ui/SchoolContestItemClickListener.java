/*
 * Opens the details screen for a tapped school contest. The contest comes from the list's adapter,
 * and its compId and number are passed along with the contest-query title resource.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.navigation.ContestNavigator;
import com.caldario.xixinbase.bean.SchoolContest;

class SchoolContestItemClickListener implements AdapterView.OnItemClickListener {

	final ContestQueryActivity activity;
	
	
	SchoolContestItemClickListener(ContestQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		SchoolContest contest = (SchoolContest) parent.getItemAtPosition(position);
		int contestId = contest.getNumber();
		int competeId = contest.getCompId();
		// The compete id comes before the contest number in this call.
		ContestNavigator.openContestDetails(activity, competeId, contestId, R.string.contest_query);
	}
}
