package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldario.xixin.XxStart;
import com.caldario.xixinbase.application.XiXinApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;
import standin.server.ApiServer;

/** Issue 4's first half: from the app's start, a user logs in through the login screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	@Test
	public void logsInFromTheStart() {
		int id = (Integer) server.addUser("13900000701", "pw777777", "冯二", 2).get("userId");
		MainActivity main = XxStart.loginFromStart("13900000701", "pw777777");
		XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
		assertTrue(app.isLoggedIn());
		assertEquals(id, app.getUserInfo().getUserId());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() != null);
	}
}
