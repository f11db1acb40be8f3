/*
 * When the avatar view is tapped, opens the user detail screen with personnal_home_pager and
 * userId cast to int. Taps on any other view ID are ignored.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;

class PersonalHeadClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.friendcircle_head_face)
			RelationNavigator.startDetailInfo(activity, R.string.personnal_home_pager,
					(int) activity.userId);
	}

	PersonalHeadClickListener(PersonalHomepageActivity activity) {
		this.activity = activity;
	}

	final PersonalHomepageActivity activity;
}
