package com.caldario.xixin.ui;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds sessions whose messages match the keyword, fills names and avatars for type 6 sessions
 * from RelationDB, then adds them to the results.
 */
class SessionSearchTask implements Runnable
{
	final SessionSearchListener owner;
	final String keyword;

	SessionSearchTask(SessionSearchListener paramSessionSearchListener, String paramString)
	{
		this.owner = paramSessionSearchListener;
		this.keyword = paramString;
	}

	@Override
	public void run()
	{
		List<SessionHistory> localList1 = SessionHistoryDao.listSessionsWithMessages(this.keyword);
		List<Integer> localList2 = new ArrayList<Integer>();
		for (SessionHistory localSessionHistory : localList1)
		{
			// Only type 6 sessions have their user ids collected for the lookup.
			if (localSessionHistory.getSessionType() == 6)
				localList2.add(Integer.valueOf(localSessionHistory.getUserId()));
		}
		List<BaseUserInfo> localList3 = RelationDB.getInstance().queryUserInfosAll(localList2);
		Map localMap = new HashMap();
		for (BaseUserInfo information : localList3)
		{
			String[] arrayOfString = new String[2];
			// A null name becomes an empty string; the avatar is copied as is.
			if (information != null && information.getUserName() != null)
				arrayOfString[0] = ("" + information.getUserName());
			else
				arrayOfString[0] = "";
			arrayOfString[1] = information.getAvatar();
			// Keys are boxed Long ids; the lookup below must box as Long too, or every get misses.
			localMap.put(Long.valueOf(information.getUserId()), arrayOfString);
		}
		for (SessionHistory sessionHistory : localList1)
		{
			if (sessionHistory.getSessionType() != 6)
				continue;
			String[] userInfo = (String[]) localMap.get(Long.valueOf(sessionHistory.getUserId()));
			// Sessions with no matching user record keep their stored name and avatar.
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
				owner.activity.results.addAll(localList1);
				owner.activity.refreshOnUiThread();
			}
		});
	}
}
