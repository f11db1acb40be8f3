package com.caldario.xixin.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.util.ActivityInfoManager;

/**
 * The guide's last button: closes the guide. When it is the only open screen (the first start),
 * it first opens the main screen if a user is logged in, else the login screen.
 */
class GuideDoneClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideDoneClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ActivityInfoManager.getInstance().isLastActivity()) {
			activity.finishActivity();
			return;
		}
		if (LoginHelper.autoLogin(activity.getXiXinApplication(), 0, null))
			XiXinJumpActivityManager.jumpToMain(activity, R.id.relation, true);
		else
			XiXinJumpActivityManager.jumpToLogin(activity);
		activity.finishActivity();
	}
}
