package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.util.LogoutUtil;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.modules.chat.ChatLogin;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 6: logging out forgets the user, stops auto login and shows the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	@Test
	public void logoutLeadsToLogin() {
		DeskLogin.as(server, "吴九", 2);
		XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
		assertTrue(app.isLoggedIn());

		GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
		LogoutUtil.logout(app, screen);
		ChatLogin.settle();

		assertFalse(app.isLoggedIn());
		assertFalse(StorageUtils.getBooleanPref("AUTO_LOGIN", true));
		assertFalse(LoginHelper.autoLogin(app, 0, null));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
