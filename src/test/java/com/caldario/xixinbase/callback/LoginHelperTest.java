package com.caldario.xixinbase.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.caldario.xixinbase.application.XiXinApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;
import standin.server.ApiServer;
import standin.server.BaseRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	private final Object[] result = new Object[1];

	private ResultCallback recorder() {
		return new ResultCallback() {
			@Override
			public void success(Object data) {
				result[0] = data;
			}

			@Override
			public void failed(int errorCode, Object data) {
				result[0] = errorCode;
			}
		};
	}

	@Test
	public void wrongPasswordFailsAndLogsNobodyIn() {
		server.addUser("13800000002", "secret2", "李四", 2);
		XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
		LoginHelper.login(app, "13800000002", "nope", true, recorder());
		StandIns.await(() -> result[0] != null);

		assertEquals(40001, result[0]);
		assertFalse(app.isLoggedIn());
	}

	@Test
	public void answerThatIsNoJsonFailsTheLogin() {
		server.addUser("13800000003", "secret3", "王五", 2);
		XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
		// a page in place of the token (e.g. from a proxy)
		server.route("/oauth2/access_token", request -> ApiServer.text("<html>busy</html>", "text/html"));
		try {
			LoginHelper.login(app, "13800000003", "secret3", true, recorder());
			StandIns.await(() -> result[0] != null);
		} finally {
			BaseRoutes.register(server);
		}

		assertEquals(-1, result[0]);
		assertFalse(app.isLoggedIn());
	}
}
