package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.db.XixinDataProvider;
import com.caldario.xixinbase.util.ApiActions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.net.Uri;

import standin.StandIns;

/**
 * Issue 4 (items 1, 2, 4): the one server setting points the app at the stand-in; login, the
 * current user and users by id are served from its state; the token provider hands the login on.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
	private static ApiServer server;

	@BeforeClass
	public static void servers() {
		server = StandIns.start();
	}

	private static Object call(java.util.function.Consumer<ResultCallback> request) {
		final Object[] out = new Object[1];
		request.accept(new ResultCallback() {
			@Override
			public void success(Object data) {
				out[0] = data;
			}

			@Override
			public void failed(int code, Object data) {
				out[0] = code;
			}
		});
		StandIns.await(() -> out[0] != null);
		return out[0];
	}

	@Test
	public void appTalksToTheStandInAndSharesItsToken() {
		assertEquals(server.baseUrl(), ApiActions.getBaseUrl());
		assertTrue(ApiActions.LOGIN.startsWith(server.baseUrl()));

		server.addUser("13900000601", "pw123456", "郑十", 2);
		int other = (Integer) server.addUser("13900000602", "pw123456", "钱一", 1).get("userId");
		XiXinApplication app = (XiXinApplication) RuntimeEnvironment.getApplication();
		UserInfo me = (UserInfo) call(cb -> LoginHelper.login(app, "13900000601", "pw123456", true, cb));
		assertEquals("郑十", me.getUserName());

		UserInfo byId = (UserInfo) call(cb -> LoginManager.getInstance().loadUserRelations(other, cb));
		assertEquals("钱一", byId.getUserName());

		Robolectric.setupContentProvider(XixinDataProvider.class, "com.caldario.tp.mobile");
		Cursor c = app.getContentResolver().query(Uri.parse("content://com.caldario.tp.mobile/token"), null, null,
				null, null);
		assertTrue(c.moveToFirst());
		String token = c.getString(c.getColumnIndex("accessToken"));
		c.close();
		assertEquals(Integer.valueOf(me.getUserId()), server.<String, Integer>table("tokens").get(token));
	}
}
