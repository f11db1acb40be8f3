/*
 * Loads recent sessions off the UI thread for local search. It fetches up to 1000 sessions and
 * rewrites each summary through the owner's decorateSummary. Type-6 sessions get names and avatars
 * from the relation database. The finished list then replaces the owner's sessions on the main
 * thread.
 */
package com.caldario.xixin.ui;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SessionLoadTask implements Runnable
{
	final SessionSearchListener owner;

	SessionLoadTask(SessionSearchListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		List<SessionHistory> recentSessions = SessionHistoryDao.listRecentSessions(-1L, 1000);
		List<Integer> userIds = new ArrayList<Integer>();
		for (SessionHistory session : recentSessions)
		{
			this.owner.decorateSummary(session);
			if (session.getSessionType() == 6)
				userIds.add(Integer.valueOf(session.getUserId()));
		}
		List<BaseUserInfo> userInfos = RelationDB.getInstance().queryUserInfosAll(userIds);
		// Maps each user id to a two-element array of name (empty when unknown) and avatar; a
		// later entry with the same id replaces an earlier one.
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
		for (SessionHistory sessionHistory : recentSessions)
		{
			// Only type-6 sessions are updated, and one whose user is missing from the map keeps
			// its stored name and avatar.
			if (sessionHistory.getSessionType() != 6)
				continue;
			String[] userInfo = (String[]) namesAndAvatars.get(Long.valueOf(sessionHistory.getUserId()));
			if ((userInfo == null) || (userInfo.length < 2))
				continue;
			sessionHistory.setUserName(userInfo[0]);
			sessionHistory.setAvatar(userInfo[1]);
		}
		final List<SessionHistory> loadedSessions = recentSessions;
		// Posting to the main looper changes sessions on the same thread that filters it in
		// onSearchTextChanged.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				SessionLoadTask.this.owner.sessions.clear();
				SessionLoadTask.this.owner.sessions.addAll(loadedSessions);
			}
		});
	}
}
