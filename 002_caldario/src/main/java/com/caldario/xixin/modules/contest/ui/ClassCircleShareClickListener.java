/*
 * Click handler for the class-circle option in the share dialog. It asks the owning
 * ContestDetailsActivity to share the score to CircleType.CLASS_CIRCLE, then closes that
 * activity's shareDialog.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

class ClassCircleShareClickListener extends RepeatSafeClickListener {
	final ContestDetailsActivity activity;

	ClassCircleShareClickListener(ContestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.shareScore(CircleType.CLASS_CIRCLE);
		// The dialog closes after the share call, so shareScore runs while the dialog is still
		// showing.
		activity.shareDialog.dismiss();
	}
}
