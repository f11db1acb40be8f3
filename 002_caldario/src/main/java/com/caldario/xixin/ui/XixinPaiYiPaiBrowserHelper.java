package com.caldario.xixin.ui;

import android.webkit.JavascriptInterface;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;

/**
 * The "xixin" object of the pai-yi-pai payment page: recharge() opens the recharge center (its
 * result calls the page's rechargeCallback()), close() leaves the page.
 */
final class XixinPaiYiPaiBrowserHelper {
	final XixinPaiYiPaiBrowserActivity activity;

	XixinPaiYiPaiBrowserHelper(XixinPaiYiPaiBrowserActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void recharge() {
		XiXinJumpActivityManager.jumpToRechargeCenter(activity, R.string.go_back, 1);
	}

	@JavascriptInterface
	public void close() {
		activity.finish();
	}
}
