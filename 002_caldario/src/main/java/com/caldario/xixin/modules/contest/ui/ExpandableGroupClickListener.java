/*
 * Consumes every group header click in the contest hall's expandable list. Returning true stops
 * the list's default expand and collapse on tap.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ContestHallActivity activity;

	ExpandableGroupClickListener(ContestHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
