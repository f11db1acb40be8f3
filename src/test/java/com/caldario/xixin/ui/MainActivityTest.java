package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.ui.LaterActivity;
import com.caldario.xixin.modules.friendcircle.ui.FindActivity;
import com.caldario.xixin.modules.relation.ui.AddressBookActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 5: the main screen opens on the tab CHECKED_ID names; tapping a tab shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	private static Activity current(MainActivity main) {
		return main.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void switchesTabs() {
		TestLogin.as(server, "13900000301", "周八");
		StandIns.allowActivityGroups();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("CHECKED_ID", R.id.relation);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		TestLogin.settle();
		assertTrue(current(main) instanceof LaterActivity);
		assertTrue(((RadioButton) main.findViewById(R.id.relation)).isChecked());

		((RadioButton) main.findViewById(R.id.patByPat)).performClick();
		TestLogin.settle();
		assertTrue(current(main) instanceof AddressBookActivity);

		((RadioButton) main.findViewById(R.id.more)).performClick();
		TestLogin.settle();
		assertTrue(current(main) instanceof FindActivity);

		((RadioButton) main.findViewById(R.id.relation)).performClick();
		TestLogin.settle();
		assertNotNull(current(main));
		assertEquals(LaterActivity.class, current(main).getClass());
	}
}
