/*
 * Handles a pick in the rank screen's class popup list. It switches to the picked class and
 * reloads its ranks, then closes the popup and clears the button's selected state.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final ContestRankActivity activity;

	GroupItemClickListener(ContestRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ranks are reloaded only when the picked class name differs from the one shown, so
		// picking the current class again just closes the popup.
		if (!activity.className.getText().equals(
				activity.groups.get(position).getClassName())) {
			activity.className.setText(activity.groups.get(position)
					.getClassName());
			activity.classId = activity.groups.get(position)
					.getClassId();
			activity.loadRanks(true);
		}
		activity.classPopup.dismiss();
		activity.selectButton.setSelected(false);
	}
}
