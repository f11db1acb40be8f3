/*
 * Click handler for ContestRankActivity that opens the class list through RelationNavigator. It
 * passes R.string.contest_details and the fixed arguments 4, 0 and 2, whichever view was clicked.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class RankDetailsClickListener extends RepeatSafeClickListener {
	final ContestRankActivity activity;

	RankDetailsClickListener(ContestRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		RelationNavigator.startClassList(activity,
				R.string.contest_details, 4, 0, 2);
	}
}
