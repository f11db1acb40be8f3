/*
 * Bound-service base that gives clients an SdkBinder and holds calls that arrive while no user is
 * logged in. onCreate builds the dispatcher and the back-dialog helper from subclass factories, so
 * both exist before any binding or start command uses them. A start intent carrying isFromLogin
 * drains the pending queue through the dispatcher in arrival order. Any other non-null start
 * intent shows the return dialog for its packageName extra.
 */
package com.caldario.xixinbase.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.caldario.libs.utils.Logger;
import com.caldario.xixin.sdk.XixinCallback;

import java.util.LinkedList;

public abstract class XixinSDKBaseService extends Service {
	// 请求队列，当登录信息丢失的时候，保存请求，等待登陆后处理请求
	private LinkedList<PendingCall> pendingCalls = new LinkedList<PendingCall>();
	private BackToClientHelper backHelper;
	SdkDispatcher dispatcher;

	@Override
	public void onCreate() {
		Logger.e("service", "---------onCreate--------------------");
		super.onCreate();
		dispatcher = createDispatcher(getApplication());
		backHelper = createBackHelper(getApplication());
	}

	protected abstract BackToClientHelper createBackHelper(Context context);

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.e("service", "---------onDestroy--------------------");
	}

	protected abstract SdkDispatcher createDispatcher(Context c);

	@Override
	public IBinder onBind(Intent intent) {
		return new SdkBinder(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			if (intent.getStringExtra("isFromLogin") != null) {
				while (true) {
					PendingCall pc;
					// The lock covers only the removal, so dispatching runs outside it, and calls
					// enqueued in the meantime are still drained by this loop.
					synchronized (this.pendingCalls) {
						if (this.pendingCalls.isEmpty()) {
							break;
						}
						pc = this.pendingCalls.remove();
					}
					if (pc != null) {
						dispatcher.dispatchCall(pc.code, pc.type, pc.bundle, pc.callback);
					}
				}
			} else {
				String packageName = intent.getStringExtra("packageName");

				backHelper.showBackDialog(this, packageName, null);
			}

		}
		return super.onStartCommand(intent, flags, startId);
	}

	protected abstract String getServiceTag();

	protected abstract int getServiceType();

	// 和登陆相关的一些步骤
	protected abstract void ensureLoggedIn();

	final void enqueueCall(int code, int type, Bundle bundle, XixinCallback callback) {
		PendingCall pc = new PendingCall();
		pc.code = code;
		pc.type = type;
		pc.bundle = bundle;
		pc.callback = callback;
		synchronized (pendingCalls) {
			pendingCalls.add(pc);
		}
	}

}
