package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.RegistUser;
import com.caldario.xixinbase.ui.XixinBrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 3: register a new user (who can then log in) and read the terms. */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	@Test
	public void registersAUserAndShowsTheTerms() {
		RegisterUserActivity reg = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();

		reg.findViewById(R.id.register_server).performClick();
		Intent terms = shadowOf(reg).getNextStartedActivity();
		assertEquals(XixinBrowserActivity.class.getName(), terms.getComponent().getClassName());
		XixinBrowserActivity browser = Robolectric.buildActivity(XixinBrowserActivity.class, terms).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.browser_web_view);
		assertEquals("file:///android_asset/rule.html", shadowOf(web).getLastLoadedUrl());

		((EditText) reg.findViewById(R.id.register_real_name)).setText("赵六");
		((EditText) reg.findViewById(R.id.register_pwd)).setText("abc123");
		((EditText) reg.findViewById(R.id.register_pwd_again)).setText("abc123");
		((RadioButton) reg.findViewById(R.id.register_man)).setChecked(true);
		((CheckBox) reg.findViewById(R.id.register_agree_server)).setChecked(true);
		reg.findViewById(R.id.register_reg).performClick();
		StandIns.await(reg::isFinishing);

		ShadowActivity shadow = shadowOf(reg);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		RegistUser user = (RegistUser) shadow.getResultIntent().getSerializableExtra("INTENT_FLAG_REGIST_USER");
		assertEquals("赵六", server.users().get(user.getUserId()).get("userName"));
		assertTrue(server.checkLogin(user.getUserName(), "abc123") != null);
	}
}
