/*
 * Opens the class detail screen for a tapped gallery item. It reads the group from the activity's
 * group adapter and passes the contest-details title resource.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.widget.ItemClickListener;

class ClassGalleryItemClickListener implements ItemClickListener {

	final ContestInfoActivity activity;
	
	
	ClassGalleryItemClickListener(ContestInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		// Taps at or beyond the size of myGroups are ignored, so only positions inside the loaded
		// group list open a detail screen.
		if (position < activity.myGroups.size()) {
			GroupInfo groupInfo = (GroupInfo) activity.groupAdapter.getItem(position);
			RelationNavigator.startMoreDetailClass(activity, R.string.contest_details, groupInfo, 0);
		}
	}
}
