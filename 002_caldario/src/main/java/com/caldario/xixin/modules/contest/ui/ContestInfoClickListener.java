/*
 * Click handler for ContestInfoActivity that opens the add-group screen through RelationNavigator,
 * passing R.string.contest_details. It does not check which view was clicked.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ContestInfoClickListener extends RepeatSafeClickListener {
	final ContestInfoActivity activity;

	ContestInfoClickListener(ContestInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		RelationNavigator.startAddGroup(activity,
				R.string.contest_details);
	}
}
