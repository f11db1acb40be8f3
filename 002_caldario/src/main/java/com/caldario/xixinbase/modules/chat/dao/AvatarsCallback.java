/*
 * Adapts a member-list result into avatar strings for the wrapped callback, and passes the stored
 * type along with them.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

final class AvatarsCallback extends ResultCallback {

	final int type;
	final ResultCallback callback;

	AvatarsCallback(ResultCallback callback, int type) {
		this.callback = callback;
		this.type = type;
	}

	@Override
	public void success(Object result) {
		GroupInfo groupInfo = new GroupInfo();
		List<UserInfo> users = (List<UserInfo>) result;
		if (null == users || users.isEmpty()) {
			callback.failed(0);
			return;
		}

		// Caps the array at four entries: seven users give the avatars of the first four, and two
		// users give two. A null or empty list has already failed with code 0 above.
		String[] avatars = new String[users.size() <= 4 ? users.size() : 4];
		for (int i = 0; i < avatars.length; i++)
			avatars[i] = users.get(i).getAvatar();

		callback.success((Object) avatars, type);
	}
}
