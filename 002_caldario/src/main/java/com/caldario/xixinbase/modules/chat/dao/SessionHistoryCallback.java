/*
 * Receives a String array together with a type, matching the (Object, int) success call that
 * AvatarsCallback makes, and has AvatarLoader build the session avatar for the stored
 * SessionHistory.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.util.AvatarLoader;

final class SessionHistoryCallback extends ResultCallback {

	final SessionHistory history;

	SessionHistoryCallback(SessionHistory history) {
		this.history = history;
	}

	@Override
	public void success(Object result, int type) {
		AvatarLoader.getInstance().loadSessionAvatar((String[]) result, history, null, null);
	}
}
