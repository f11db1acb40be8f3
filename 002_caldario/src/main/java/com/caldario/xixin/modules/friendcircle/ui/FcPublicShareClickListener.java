/*
 * Opens the share browser for the activity's articlesInfo with friend_circle as the label resource
 * and false as the last flag. When articlesInfo is null, the tap does nothing.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;

class FcPublicShareClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (activity.articlesInfo != null)
			XiXinJumpActivityManager.jumpShareBrowser(activity,
					R.string.friend_circle, activity.articlesInfo, false);
	}

	FcPublicShareClickListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	final FCPublicActivity activity;
}
