package com.caldario.xixin.ui;

import android.app.Activity;
import android.os.Bundle;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.callback.LoginHelper;

/**
 * The app's start: the guide on the first run of a version, the login screen when nobody is
 * logged in, else the main screen on the recent chats tab.
 */
public class LaunchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XiXinApplication app = (XiXinApplication) getApplication();
		if (app.isVersionUpdated())
			XiXinJumpActivityManager.jumpToGuide(this);
		else if (LoginHelper.autoLogin(app, 0, null))
			XiXinJumpActivityManager.jumpToMain(this, R.id.relation, true);
		else
			XiXinJumpActivityManager.jumpToLogin(this);
		finish();
	}
}
