package com.caldario.xixin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.GuideActivity;
import com.caldario.xixin.ui.LaunchActivity;
import com.caldario.xixin.ui.LoginActivity;
import com.caldario.xixin.ui.MainActivity;

import org.robolectric.Robolectric;

import standin.StandIns;

/**
 * The messaging app's start in tests: the launcher, the guide (first run), the login screen with
 * account and password (against the stand-in), then the main screen it opens. Call after
 * StandIns.start(); the account must exist on the stand-in (server.addUser).
 */
public final class XxStart {
	private XxStart() {
	}

	private static Intent next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError(from.getClass().getSimpleName() + " opened nothing");
		return intent;
	}

	/** Starts the app and logs in through its login screen; returns the main screen. */
	public static MainActivity loginFromStart(String account, String password) {
		StandIns.allowActivityGroups();
		// a fresh start: no screens of earlier tests count as open (the guide asks)
		com.caldario.xixinbase.util.ActivityInfoManager.getInstance().clear();
		Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		Intent intent = next(screen);
		if (GuideActivity.class.getName().equals(intent.getComponent().getClassName())) {
			GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
			guide.findViewById(R.id.guide_exp).performClick();
			intent = next(guide);
		}
		if (LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
			final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
			((EditText) login.findViewById(R.id.account)).setText(account);
			((EditText) login.findViewById(R.id.password)).setText(password);
			login.findViewById(R.id.login).performClick();
			StandIns.await(() -> shadowOf(login).peekNextStartedActivity() != null);
			intent = next(login);
		}
		if (!MainActivity.class.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("the start opened " + intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}
}
