package com.caldario.xixin.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the share SDK service: with the sharing app's package name it offers to go back to
 * that app; with isFromLogin set (after a login) it runs the share requests that waited for it.
 */
public class MobileServiceLauncher {
	public static void startMobileService(Context context, String packageName, String isFromLogin) {
		Intent intent = new Intent(context, XixinSDKService.class);
		intent.putExtra("packageName", packageName);
		if (isFromLogin != null) {
			intent.putExtra("isFromLogin", isFromLogin);
		}
		context.startService(intent);
	}
}
