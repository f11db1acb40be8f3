package com.caldario.xixinbase.modules.friendcircle.message;

import static org.junit.Assert.assertEquals;

import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandIns;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchFcTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	final Object[] result = new Object[1];

	ResultCallback rec() {
		result[0] = null;
		return new ResultCallback() {
			public void success(Object o) { result[0] = o == null ? "null" : o; }
			public void failed(int c, Object o) { result[0] = "fail" + c + o; }
			public void failed(int c) { result[0] = "fail" + c; }
		};
	}

	@Test
	public void pipeline() {
		server.addUser("13900000001", "pw", "李四", 2);
		XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
		LoginHelper.login(app, "13900000001", "pw", true, rec());
		StandIns.await(() -> result[0] != null);
		FriendGroupMsg msg = new FriendGroupMsg();
		msg.setType(1);
		msg.setContent("你好 world");
		MessageSender.getInstance().sendMsg(msg, rec());
		StandIns.await(() -> result[0] != null);
		System.out.println("SEND " + result[0] + " id=" + msg.getMessageID());
		MessageSender.getInstance().fetchMsgCount(0, 0, 10, rec());
		StandIns.await(() -> result[0] != null);
		System.out.println("FEED " + result[0]);
		List<FriendGroupMsg> list = (List<FriendGroupMsg>) result[0];
		assertEquals("你好 world", list.get(0).getContent());
	}
}
