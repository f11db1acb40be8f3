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

/**
 * Loads recent sessions into the listener's list, decorating each summary and filling names and
 * avatars for type 6 sessions.
 */
class SessionLoadTask implements Runnable
{
	final SessionSearchListener owner;

	SessionLoadTask(SessionSearchListener paramSessionSearchListener)
	{
		this.owner = paramSessionSearchListener;
	}

	@Override
	public void run()
	{
		List<SessionHistory> localList1 = SessionHistoryDao.listRecentSessions(-1L, 1000);
		List<Integer> localList2 = new ArrayList<Integer>();
		for (SessionHistory localSessionHistory1 : localList1)
		{
			// decorateSummary runs here exactly once per loaded session.
			this.owner.decorateSummary(localSessionHistory1);
			if (localSessionHistory1.getSessionType() == 6)
				localList2.add(Integer.valueOf(localSessionHistory1.getUserId()));
		}
		List<BaseUserInfo> localList3 = RelationDB.getInstance().queryUserInfosAll(localList2);
		Map localMap = new HashMap();
		for (BaseUserInfo information : localList3)
		{
			String[] arrayOfString = new String[2];
			if (information != null && information.getUserName() != null)
				arrayOfString[0] = ("" + information.getUserName());
			else
				arrayOfString[0] = "";
			// A null name becomes an empty string; the avatar is copied as is.
			arrayOfString[1] = information.getAvatar();
			// Keys are boxed Long ids; lookups must box the id as Long too, or every get misses.
			localMap.put(Long.valueOf(information.getUserId()), arrayOfString);
		}
		for (SessionHistory sessionHistory : localList1)
		{
			if (sessionHistory.getSessionType() != 6)
				continue;
			String[] userInfo = (String[]) localMap.get(Long.valueOf(sessionHistory.getUserId()));
			if ((userInfo == null) || (userInfo.length < 2))
				continue;
			sessionHistory.setUserName(userInfo[0]);
			sessionHistory.setAvatar(userInfo[1]);
		}
		// The cached list is replaced only after every session has been decorated and filled.
		final List<SessionHistory> loadedSessions = localList1;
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
