package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.ActivityInfoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Job 1: the first start shows the guide; its last button leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	@BeforeClass
	public static void servers() {
		StandIns.start();
	}

	@Test
	public void firstStartShowsGuideThenLogin() {
		ActivityInfoManager.getInstance().clear();
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		Intent guideIntent = shadowOf(launch).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		guide.findViewById(R.id.guide_exp).performClick();

		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
