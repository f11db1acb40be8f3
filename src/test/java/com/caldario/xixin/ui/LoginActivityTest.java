package com.caldario.xixin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.XxStart;
import com.caldario.xixin.modules.chat.ui.ChatRoom;
import com.caldario.xixin.util.LogoutUtil;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.db.dao.LoginAccountDao;
import com.caldario.xixinbase.modules.chat.ChatLogin;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.modules.tcp.proto.ImMessage;
import com.google.protobuf.ByteString;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import standin.StandIns;
import standin.chat.ChatServer;
import standin.server.ApiServer;

/** Job 2: log in with account and password; a saved account is offered and can be forgotten. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	@Test
	public void logsInAndForgetsASavedAccount() {
		server.addUser("13900000101", "pw123456", "旧号", 2);
		ChatLogin.login("13900000101");
		server.addUser("13900000102", "a%2Bb+99", "王五", 2); // reaches the server as typed

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText account = (EditText) login.findViewById(R.id.account);
		EditText password = (EditText) login.findViewById(R.id.password);
		assertEquals("13900000101", account.getText().toString()); // the saved account is filled in

		// forget it through its row of the account list
		View row = login.accountAdapter.getView(0, null, new FrameLayout(login));
		row.findViewById(R.id.adapter_item_login_accout_delete_iv).performClick();
		for (com.caldario.xixinbase.bean.LoginAccount saved : LoginAccountDao.queryAll())
			assertTrue(!"13900000101".equals(saved.getAccount()));
		assertEquals("", account.getText().toString());

		account.setText("13900000102");
		password.setText("a%2Bb+99");
		login.findViewById(R.id.login).performClick();
		StandIns.await(() -> shadowOf(login).peekNextStartedActivity() != null);

		Intent main = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("王五", ((XiXinApplication) RuntimeEnvironment.getApplication()).getUserInfo().getUserName());
	}

	/** The eye shows the typed password; a second tap hides it again. */
	@Test
	public void passwordIsShownAndHiddenAgain() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText password = (EditText) login.findViewById(R.id.password);
		password.setText("pw123456");
		login.findViewById(R.id.login_show_pwd_iv).performClick();
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
		password.performClick(); // back to the field; two taps in a row on the eye within a second count as one
		login.findViewById(R.id.login_show_pwd_iv).performClick();
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
	}

	/** After another user's logout, a friend's offline message keeps its sender and text. */
	@Test
	public void offlineMessageOfAFriendKeepsItsSender() {
		server.addUser("13900000103", "pw654321", "赵六", 2);
		int me = (Integer) server.addUser("13900000104", "pw654321", "钱七", 2).get("userId");
		int friend = (Integer) server.addUser("13900000105", "pw654321", "孙八", 2).get("userId");
		server.<Integer, Set<Integer>>table("rel_friends").put(me, Set.of(friend));
		MainActivity first = XxStart.loginFromStart("13900000103", "pw654321");
		LogoutUtil.logout((XiXinApplication) RuntimeEnvironment.getApplication(), first);
		assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		ChatServer.get().push(me, 1001, friend, ImMessage.newBuilder().setContentType(0).setDescription("在吗")
				.setContent(ByteString.copyFromUtf8("在吗")).build().toByteArray());

		XxStart.loginFromStart("13900000104", "pw654321");
		StandIns.await(() -> SessionHistoryDao.findByUserAndType(friend, 6) != null
				&& RelationDB.getInstance().isExist(5, 3L, friend));
		ChatLogin.settle();
		SessionHistory chat = SessionHistoryDao.findByUserAndType(friend, 6);
		assertEquals("孙八", chat.getUserName());
		assertEquals("在吗", chat.getMsgContent());
	}

	/** A login after a logout connects the chat: a message that then arrives shows in the recent chats. */
	@Test
	public void chatConnectsAtALoginAfterALogout() {
		server.addUser("13900000106", "pw654321", "冯九", 2);
		int me = (Integer) server.addUser("13900000107", "pw654321", "陈十", 2).get("userId");
		int friend = (Integer) server.addUser("13900000108", "pw654321", "褚一", 2).get("userId");
		server.<Integer, Set<Integer>>table("rel_friends").put(me, Set.of(friend));
		MainActivity first = XxStart.loginFromStart("13900000106", "pw654321");
		LogoutUtil.logout((XiXinApplication) RuntimeEnvironment.getApplication(), first);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.account)).setText("13900000107");
		((EditText) login.findViewById(R.id.password)).setText("pw654321");
		login.findViewById(R.id.login).performClick();
		// the chat of this user: the first one's, which connects once its friend list is in, may still be up
		StandIns.await(() -> shadowOf(login).peekNextStartedActivity() != null && TcpManager.getInstance().getStatus() == 2
				&& TcpManager.getInstance().getTokenApplyInfo().getUserId() == me);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		ChatServer.get().push(me, 1001, friend, ImMessage.newBuilder().setContentType(0).setDescription("到家了")
				.setContent(ByteString.copyFromUtf8("到家了")).build().toByteArray());
		View list = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.late_listview);
		StandIns.await(() -> ChatRoom.withText(list, "到家了") != null);
	}
}
