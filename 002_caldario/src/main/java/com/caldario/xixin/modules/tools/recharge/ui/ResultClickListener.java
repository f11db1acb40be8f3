package com.caldario.xixin.modules.tools.recharge.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.recharge.launch.RechargeLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * Close the result, or recharge again.
 */
class ResultClickListener extends RepeatSafeClickListener {
	final RechargeResultActivity activity;

	ResultClickListener(RechargeResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		if (v.getId() == R.id.tv_recharge_again) {
			RechargeLauncher.startRechargeCenter(activity, R.string.recharge_center);
		}
		activity.finish();
	}
}
