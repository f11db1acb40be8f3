/*
 * Forwards each selection change in the radio group to ContestDetailsActivity.switchTab, passing
 * the checked button's view id unchanged.
 */
package com.caldario.xixin.modules.contest.ui;

import android.widget.RadioGroup;

class ContestDetailsCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ContestDetailsActivity activity;

	ContestDetailsCheckedListener(ContestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.switchTab(checkedId);
	}
}
