package com.caldario.xixin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.xixin.modules.chat.dispatch.MessageDispatcher;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.service.BackToClientHelper;
import com.caldario.xixinbase.service.SdkDispatcher;
import com.caldario.xixinbase.service.XixinSDKBaseService;

/**
 * The share SDK service other apps bind to (action com.caldario.xixin.sdk.XixinAidl): a shared
 * message (text, image, audio, file, location, link, event, card) goes to the chat's
 * MessageDispatcher, which lets the user pick the friends to send it to. Without a login the
 * request waits and the login screen opens.
 */
public class XixinSDKService extends XixinSDKBaseService {

	@Override
	protected SdkDispatcher createDispatcher(final Context c) {
		return new SdkDispatcher(c) {
			@Override
			protected void dispatchCall(int code, int type, Bundle bundle, XixinCallback callback) {
				new MessageDispatcher(c).dispatchCall(code, type, bundle, callback);
			}
		};
	}

	@Override
	protected BackToClientHelper createBackHelper(final Context context) {
		return new BackToClientHelper(context) {
			@Override
			public void onReturnToXixin() {
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		};
	}

	@Override
	protected String getServiceTag() {
		return "xixin_sdk";
	}

	@Override
	protected int getServiceType() {
		return 1;
	}

	@Override
	protected void ensureLoggedIn() {
		// a service context needs NEW_TASK, which jumpToLogin adds only for message jumps
		XiXinJumpActivityManager.jumpToLogin(getApplicationContext(), true);
	}
}
