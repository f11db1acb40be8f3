/*
 * Runs the message-content half of a session search off the UI thread. It asks SessionHistoryDao
 * for sessions whose messages match the keyword and fills type-6 sessions' names and avatars from
 * the relation database. It then appends them to the activity's results on the UI thread. Unlike
 * SessionLoadTask, it does not pass sessions through decorateSummary.
 */
package com.caldario.xixin.ui;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SessionSearchTask implements Runnable
{
	final SessionSearchListener owner;
	final String keyword;

	SessionSearchTask(SessionSearchListener owner, String keyword)
	{
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	public void run()
	{
		List<SessionHistory> matchedSessions = SessionHistoryDao.listSessionsWithMessages(this.keyword);
		List<Integer> userIds = new ArrayList<Integer>();
		// Collects user ids only for type-6 sessions; other types keep the names they were stored
		// with.
		for (SessionHistory session : matchedSessions)
		{
			if (session.getSessionType() == 6)
				userIds.add(Integer.valueOf(session.getUserId()));
		}
		List<BaseUserInfo> userInfos = RelationDB.getInstance().queryUserInfosAll(userIds);
		// Maps user id to a name (empty when null) and avatar; a later entry with the same id
		// replaces an earlier one.
		Map namesAndAvatars = new HashMap();
		for (BaseUserInfo information : userInfos)
		{
			String[] nameAndAvatar = new String[2];
			if (information != null && information.getUserName() != null)
				nameAndAvatar[0] = ("" + information.getUserName());
			else
				nameAndAvatar[0] = "";
			nameAndAvatar[1] = information.getAvatar();
			namesAndAvatars.put(Long.valueOf(information.getUserId()), nameAndAvatar);
		}
		for (SessionHistory sessionHistory : matchedSessions)
		{
			if (sessionHistory.getSessionType() != 6)
				continue;
			String[] userInfo = (String[]) namesAndAvatars.get(Long.valueOf(sessionHistory.getUserId()));
			// Sessions whose user is not in the relation database keep their stored name and
			// avatar.
			if ((userInfo == null) || (userInfo.length < 2))
				continue;
			sessionHistory.setUserName(userInfo[0]);
			sessionHistory.setAvatar(userInfo[1]);
		}
		// Appended, not replaced, so the name matches added earlier stay in front: on the UI
		// thread, where the list that shows them is told at once.
		this.owner.activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				owner.activity.results.addAll(matchedSessions);
				owner.activity.refreshOnUiThread();
			}
		});
	}
}
