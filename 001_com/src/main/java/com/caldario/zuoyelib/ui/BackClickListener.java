/*
 * Throttled click handler that, when it fires, opens the device's wireless settings screen from
 * the activity it was built with.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.utils.IntentHelper;

class BackClickListener extends ThrottledClickListener {
	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onThrottledClick(View v) {
		IntentHelper.openWirelessSettings(activity);
	}

}
