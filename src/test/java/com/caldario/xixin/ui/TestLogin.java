package com.caldario.xixin.ui;

import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;
import standin.server.ApiServer;

/** Test support: a user of the stand-in server, logged in through the app's LoginHelper. */
final class TestLogin {
	private TestLogin() {
	}

	static UserInfo as(ApiServer server, String account, String name) {
		server.addUser(account, "pw123456", name, 2);
		final Object[] done = new Object[1];
		LoginHelper.login((XiXinApplication) RuntimeEnvironment.getApplication(), account, "pw123456", true,
				new ResultCallback() {
					@Override
					public void success(Object data) {
						done[0] = data;
					}
				});
		StandIns.await(() -> done[0] != null);
		return (UserInfo) done[0];
	}

	static void settle() {
		for (int i = 0; i < 20; i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
			ShadowLooper.idleMainLooper();
		}
	}
}
