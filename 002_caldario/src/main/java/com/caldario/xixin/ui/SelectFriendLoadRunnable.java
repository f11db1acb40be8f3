package com.caldario.xixin.ui;

import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the recent chats a message can be forwarded to (people, groups, discussion groups and
 * classes; not public accounts or system sessions), then refreshes the list on the UI thread.
 */
final class SelectFriendLoadRunnable implements Runnable {
	final SelectFriendActivity activity;

	SelectFriendLoadRunnable(SelectFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<SessionHistory> chats = new ArrayList<SessionHistory>();
		for (SessionHistory session : SessionHistoryDao.listRecentSessions(-1L, 1000)) {
			int type = session.getSessionType();
			if ((type == 6 || type == 1 || type == 2 || type == 4) && chats.size() < activity.maxItems) {
				chats.add(session);
			}
		}
		activity.sessionHistories = chats;
		activity.refreshList();
	}
}
