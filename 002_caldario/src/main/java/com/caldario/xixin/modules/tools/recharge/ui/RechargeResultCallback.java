package com.caldario.xixin.modules.tools.recharge.ui;

import com.caldario.mobilepay.bean.UnionPayResult;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.recharge.launch.RechargeLauncher;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * The pay service's state of the order decides the result screen: paid (payStatus 1) or not.
 */
class RechargeResultCallback extends ResultCallback {
	final RechargeCenterActivity activity;

	RechargeResultCallback(RechargeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object data) {
		UnionPayResult result = (UnionPayResult) data;
		RechargeLauncher.showRechargeResult(activity, R.string.recharge_center, activity.targetUserId,
				activity.targetName, (int) result.getOrderAmount(), result.getPayStatus() == 1);
	}

	@Override
	public void failed(int errorCode) {
		RechargeLauncher.showRechargeResult(activity, R.string.recharge_center, activity.targetUserId,
				activity.targetName, 0, false);
	}
}
