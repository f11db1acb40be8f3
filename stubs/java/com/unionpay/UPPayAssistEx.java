package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for UnionPay's payment plugin SDK (a billing service that can't be had). startPay
 * opens the stand-in plugin screen (com.unionpay.uppay.PayActivity, declared in the manifest) for
 * result 10, which always answers unpaid: pay_result "fail". Without that screen it returns -1,
 * plugin not installed, as the real SDK does.
 */
public class UPPayAssistEx {
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NOT_FOUND = -1;
	public static final int REQUEST_CODE = 10;

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		Intent intent = new Intent().setClassName(activity, "com.unionpay.uppay.PayActivity");
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
			return PLUGIN_VALID;
		} catch (ActivityNotFoundException e) {
			return PLUGIN_NOT_FOUND;
		}
	}

	/** The plugin can't be had, so nothing is installed. */
	public static boolean installUPPayPlugin(Context context) {
		return false;
	}
}
