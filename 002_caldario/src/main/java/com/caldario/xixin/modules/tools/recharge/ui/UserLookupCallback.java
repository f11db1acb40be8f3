package com.caldario.xixin.modules.tools.recharge.ui;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * The account to recharge exists: it becomes the order's target and the order is created.
 */
class UserLookupCallback extends ResultCallback {
	final RechargeCenterActivity activity;
	final int money;

	UserLookupCallback(RechargeCenterActivity activity, int money) {
		this.activity = activity;
		this.money = money;
	}

	@Override
	public void success(Object data) {
		BaseUserInfo user = (BaseUserInfo) data;
		activity.targetUserId = user.getUserId();
		activity.targetName = user.getUserName();
		activity.createRechargeOrder(money);
	}

	@Override
	public void failed(int errorCode, Object data) {
		activity.dismissProgress();
		activity.showToastError("账号不存在");
	}
}
