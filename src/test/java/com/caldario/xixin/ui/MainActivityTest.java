package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.ui.LaterActivity;
import com.caldario.xixin.modules.desk.DeskLogin;
import com.caldario.xixin.modules.friendcircle.ui.FindActivity;
import com.caldario.xixin.modules.relation.ui.AddressBookActivity;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.proto.ImMessage;
import com.google.protobuf.ByteString;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;
import standin.chat.ChatServer;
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
		DeskLogin.as(server, "周八", 2);
		StandIns.allowActivityGroups();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("CHECKED_ID", R.id.relation);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ChatLogin.settle();
		assertTrue(current(main) instanceof LaterActivity);
		assertTrue(((RadioButton) main.findViewById(R.id.relation)).isChecked());

		((RadioButton) main.findViewById(R.id.patByPat)).performClick();
		ChatLogin.settle();
		assertTrue(current(main) instanceof AddressBookActivity);

		((RadioButton) main.findViewById(R.id.more)).performClick();
		ChatLogin.settle();
		assertTrue(current(main) instanceof FindActivity);

		((RadioButton) main.findViewById(R.id.relation)).performClick();
		ChatLogin.settle();
		assertNotNull(current(main));
		assertEquals(LaterActivity.class, current(main).getClass());
	}

	/** A message that arrives while another tab is shown counts on the recent chats tab. */
	@Test
	public void messageArrivingOnAnotherTabIsCounted() {
		UserInfo me = DeskLogin.as(server, "郑一", 2);
		int pat = ChatLogin.addUser(server, "Pat");
		StandIns.allowActivityGroups();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CHECKED_ID", R.id.patByPat);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ChatDao.getInstance().connectMsgPushService();
		StandIns.await(() -> TcpManager.getInstance().getStatus() == 2);
		ChatServer.get().push(me.getUserId(), 1001, pat, ImMessage.newBuilder().setContentType(0).setDescription("hi")
				.setContent(ByteString.copyFromUtf8("hi")).build().toByteArray());
		TextView badge = (TextView) main.findViewById(R.id.main_unread);
		StandIns.await(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
	}
}
