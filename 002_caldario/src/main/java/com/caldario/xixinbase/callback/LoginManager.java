package com.caldario.xixinbase.callback;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.util.RequestHelper;

/**
 * Loads the logged-in user and other users from the account server.
 */
public class LoginManager extends BaseManager {
	private static LoginManager instance;

	public static synchronized LoginManager getInstance() {
		if (instance == null)
			instance = new LoginManager();
		return instance;
	}

	/** The user with this id (a UserInfo) to callback.success, or failed(code, message). */
	public void loadUserRelations(int userId, ResultCallback callback) {
		RequestHelper.getUserInfoById(userId, callback);
	}

	public void loadRelationList(int userId, ResultCallback callback) {
		loadUserRelations(userId, callback);
	}

	/** Reloads the logged-in user, keeps and stores it, then tells callback. */
	public void refreshUserInfo(final XiXinApplication app, final ResultCallback callback) {
		RequestHelper.getCurrentUserInfo(new ResultCallback() {
			@Override
			public void success(Object data) {
				UserInfo user = (UserInfo) data;
				app.setUserInfo(user);
				try {
					StorageUtils.saveObject("USER_INFO", user);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (callback != null)
					callback.success(user);
			}

			@Override
			public void failed(int errorCode, Object data) {
				if (callback != null)
					callback.failed(errorCode, data);
			}
		});
	}
}
