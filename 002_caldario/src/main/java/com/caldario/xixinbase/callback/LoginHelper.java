package com.caldario.xixinbase.callback;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.libs.utils.DataBean;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.msgcloud.login.bean.MCToken;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.LoginAccount;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.db.dao.LoginAccountDao;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.RequestHelper;

/**
 * Logs a user in with account and password (OAuth password grant, then the current user), keeps
 * the token and the user for later starts, and restores them.
 */
public class LoginHelper {
	public static final String CLIENT_ID = "100020";
	public static final String CLIENT_SECRET = "xixin_mobile";
	/** Terminal type sent with every request: 2 is the Android phone. */
	public static final int TERM_TYPE = 2;

	/**
	 * Logs in; callback.success(UserInfo) once the user is stored, else failed(code, message).
	 * With remember the password is saved with the account for the login screen's list.
	 */
	public static void login(final XiXinApplication app, final String account, final String password,
			final boolean remember, final ResultCallback callback) {
		RequestHelper.login(account, password, CLIENT_ID, new ResultCallback() {
			@Override
			public void success(Object data) {
				saveToken((MCToken) data);
				RequestHelper.getCurrentUserInfo(new ResultCallback() {
					@Override
					public void success(Object user) {
						saveUser(app, (UserInfo) user, account, password, remember);
						callback.success(user);
					}

					@Override
					public void failed(int errorCode, Object message) {
						callback.failed(errorCode, message);
					}
				});
			}

			@Override
			public void failed(int errorCode, Object message) {
				callback.failed(errorCode, message == null ? "" : message);
			}
		}, CLIENT_SECRET);
	}

	private static void saveToken(MCToken token) {
		StorageUtils.setStringPref("TOKEN_ACCESS", token.getAccessToken());
		StorageUtils.setStringPref("TOKEN_TYPE", token.getTokenType());
		StorageUtils.setStringPref("TOKEN_REFRESH", token.getRefreshToken());
		StorageUtils.setStringPref("TOKEN_EXPIRES_IN", String.valueOf(token.getExpiresIn()));
		StorageUtils.setStringPref("TOKEN_OPEN_ID", String.valueOf(token.getUid()));
		applyToken();
	}

	/** Puts the stored token on every request; false when none is stored. */
	public static boolean applyToken() {
		String accessToken = StorageUtils.getStringPref("TOKEN_ACCESS", null);
		if (accessToken == null)
			return false;
		DataBean info = new DataBean();
		info.loadConfigElement(CLIENT_ID);
		info.setTitle(accessToken);
		info.setContent(StorageUtils.getStringPref("TOKEN_OPEN_ID", ""));
		info.setUrl("2.0");
		info.setIcon("all");
		info.setTime(DeviceUtils.getLocalIpAddress());
		info.setCount(TERM_TYPE);
		AsyncHttpRequest.setVerifyInfo(info);
		return true;
	}

	private static void saveUser(XiXinApplication app, UserInfo user, String account, String password,
			boolean remember) {
		StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", user.getUserId());
		StorageUtils.setBooleanPref("AUTO_LOGIN", true);
		StorageUtils.setStringPref("USER_PASSWORD", password);
		try {
			StorageUtils.saveObject("USER_INFO", user);
		} catch (Exception e) {
			e.printStackTrace();
		}
		app.setUserInfo(user);
		AppConfig.setUserId(user.getUserId());
		LoginAccount saved = new LoginAccount();
		saved.setAccount(account);
		saved.setPwd(remember ? password : null);
		saved.setHeader(user.getAvatar());
		saved.setLoginTime(System.currentTimeMillis());
		LoginAccountDao.save(saved);
	}

	/**
	 * For a start without the login screen: true when a user is logged in and the stored token
	 * is back on the requests.
	 */
	public static boolean autoLogin(XiXinApplication app, int type, String tag) {
		return app.isLoggedIn() && applyToken();
	}
}
