/*
 * Binder stub handed to bound clients. Each invoke either forwards the call straight to the
 * service's dispatcher, or queues it on the service and asks the service to log in. A stored
 * current-user id of 0 means nobody is logged in. A nonzero id without loaded user info first
 * tries an automatic login, and only a failed attempt leads to queueing.
 */
package com.caldario.xixinbase.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixin.sdk.XixinAidlStub;
import com.caldario.xixin.sdk.XixinCallback;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.callback.LoginHelper;

class SdkBinder extends XixinAidlStub {

	final XixinSDKBaseService service;

	SdkBinder(XixinSDKBaseService service) {
		this.service = service;
	}

	@Override
	public void invoke(int code, int type, Bundle bundle, XixinCallback callback) {

		int user = StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);

		if (user == 0) {
			// Queued calls are replayed later, when the service receives a start intent carrying
			// isFromLogin.
			service.enqueueCall(code, type, bundle, callback);
			service.ensureLoggedIn();
		} else {
			XiXinApplication app = (XiXinApplication) service.getApplication();

			if (!app.isUserInfoPresent()) {
				boolean b = LoginHelper.autoLogin(app, service.getServiceType(), service.getServiceTag());
				if (!b) {
					service.enqueueCall(code, type, bundle, callback);
					service.ensureLoggedIn();
				} else {
					service.dispatcher.dispatchCall(code, type, bundle, callback);
				}
			} else {
				service.dispatcher.dispatchCall(code, type, bundle, callback);
			}
		}

	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		return super.onTransact(code, data, reply, flags);
	}
}
