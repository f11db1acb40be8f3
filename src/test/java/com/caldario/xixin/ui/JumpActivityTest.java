package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixinbase.bean.QRInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;
import standin.server.ApiServer;

/** Job 4: xixinqrapi:// links open the app: app -> main screen, card -> main screen with the card. */
@RunWith(RobolectricTestRunner.class)
public class JumpActivityTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	private static Intent link(String uri) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}

	@Test
	public void cardLinkNeedsLoginThenOpensMainWithTheCard() {
		JumpActivity beforeLogin = Robolectric.buildActivity(JumpActivity.class, link("xixinqrapi://card/0?id=42")).setup().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(beforeLogin).getNextStartedActivity().getComponent().getClassName());

		DeskLogin.as(server, "孙七", 2);
		JumpActivity card = Robolectric.buildActivity(JumpActivity.class, link("xixinqrapi://card/0?id=42")).setup().get();
		Intent main = shadowOf(card).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		QRInfo info = (QRInfo) main.getSerializableExtra("INTENT_FLAG_OBJ");
		assertEquals("0", info.getType());
		assertEquals("42", info.getValues().getId());
		assertTrue(card.isFinishing());

		JumpActivity app = Robolectric.buildActivity(JumpActivity.class, link("xixinqrapi://app")).setup().get();
		Intent tabs = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals(R.id.relation, tabs.getIntExtra("CHECKED_ID", 0));
	}
}
