package com.caldario.xixinbase.util;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.callback.LoginHelper;

/**
 * Last step of the app's start: a user who stayed logged in gets the stored token back on the
 * requests, whichever screen or service comes first.
 */
public class LaunchInitializer {
	public static void init() {
		if (StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0) != 0)
			LoginHelper.applyToken();
	}
}
