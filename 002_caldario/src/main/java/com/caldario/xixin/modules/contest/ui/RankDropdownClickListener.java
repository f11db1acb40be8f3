/*
 * Opens the class picker popup below ContestRankActivity.parentLayout, 3 pixels up, and marks
 * selectButton as selected. A DropdownDismissListener set on each open clears that mark when the
 * popup closes.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

class RankDropdownClickListener implements View.OnClickListener {
	final ContestRankActivity activity;

	RankDropdownClickListener(ContestRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectButton.setSelected(true);
		activity.classPopup.showAsDropDown(activity.parentLayout, 0, -3);
		activity.classPopup
				.setOnDismissListener(new DropdownDismissListener(this));
	}
}
