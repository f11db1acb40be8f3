/*
 * Logs out by calling setUseProxy2(false), saving AUTO_LOGIN as false, opening the login screen,
 * and then running the inherited logout(false, context).
 */
package com.caldario.xixin.util;

import android.content.Context;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.util.LogoutHelper;

public class LogoutUtil extends LogoutHelper {

	public static void logout(XiXinApplication application, Context context) {

		application.setUseProxy2(false);
		StorageUtils.setBooleanPref("AUTO_LOGIN", false);
		XiXinJumpActivityManager.jumpToLogin(context);
		logout(false, context);
	}

}
