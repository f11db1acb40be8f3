package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.util.ActivityJumper;

/**
 * The no-network bar opens the system's network settings.
 */
class NetTipClickListener implements View.OnClickListener {
	final BaseActivity activity;

	NetTipClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJumper.jumpToWifiSetting(activity);
	}
}
