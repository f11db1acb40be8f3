package com.caldario.xixin.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.adapter.RecentSessionAdapter;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.ui.OnSearchItemListener;
import com.caldario.xixinbase.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches recent sessions by contact name here, then SessionSearchTask appends sessions whose
 * messages match the keyword.
 */
class SessionSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	private final int tabType;
	List<SessionHistory> sessions;

	public SessionSearchListener(SearchResultActivity paramSearchResultActivity)
	{
		this.activity = paramSearchResultActivity;
		this.tabType = 2;
		this.sessions = new ArrayList();
		paramSearchResultActivity.results = new ArrayList();
		SearchResultActivity localSearchResultActivity1 = this.activity;
		localSearchResultActivity1.adapter = new RecentSessionAdapter(paramSearchResultActivity, localSearchResultActivity1.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
		// Sessions load once on another thread; a search before that finishes finds only message
		// matches.
		loadSessions();
	}

	@Override
	public void onItemClicked(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		openSession((SessionHistory) this.activity.results.get(paramInt));
	}

	@Override
	public void onSearchTextChanged(String paramString)
	{
		this.activity.results.clear();
		((RecentSessionAdapter) this.activity.adapter).setSearchKey(paramString);
		int i = 0;
		while (i < this.sessions.size())
		{
			SessionHistory localSessionHistory = (SessionHistory) this.sessions.get(i);
			// Same rules as contact search: nameless sessions are skipped, single-character
			// keywords skip the initials check, and indexOf keeps each session once.
			if ((localSessionHistory.getUserName() != null) && ((localSessionHistory.getUserName().toLowerCase().contains(paramString)) || ((paramString.length() != 1) && (PinyinUtils.getInitials(localSessionHistory.getUserName()).contains(paramString))) || (PinyinUtils.getPinyin(localSessionHistory.getUserName()).contains(paramString)) || (String.valueOf(localSessionHistory.getUserId()).contains(paramString))) && (this.activity.results.indexOf(localSessionHistory) == -1))
				this.activity.results.add(localSessionHistory);
			i += 1;
		}
		this.activity.results.remove(this.activity.getUserInfo());
		// the list is told of the name matches before it lays out again
		this.activity.adapter.notifyDataSetChanged();
		// Message matches are appended later by SessionSearchTask, after the name matches added
		// above.
		this.activity.executeOtherThread(new SessionSearchTask(this, paramString), 10);
	}

	private void openSession(SessionHistory paramSessionHistory)
	{
		// Search count picks the target: 0 opens by session type, other values below 2 open the
		// chat, 2 or more open message search with the trimmed current query.
		int i = paramSessionHistory.getSearchCount();
		if (i == 0)
			openSessionByType(paramSessionHistory);
		else if (i < 2)
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.later, paramSessionHistory, 12);
		else
		{
			SearchResultActivity localSearchResultActivity = this.activity;
			ChatNavigator.jumpToLaterWithContent(localSearchResultActivity, paramSessionHistory, localSearchResultActivity.searchEditText.getText().toString().trim(), R.string.later);
		}
	}

	private void openSessionByType(SessionHistory paramSessionHistory)
	{
		// Types 19, 20 and every other type open the chat the same way; only 18 and 16 differ.
		if (paramSessionHistory.getSessionType() == 18)
			ChatNavigator.jumpToLaterSubscriptions(this.activity, R.string.later);
		else if (paramSessionHistory.getSessionType() == 16)
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.address_book_subscribeNo, paramSessionHistory, 11);
		else if (paramSessionHistory.getSessionType() == 19)
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.later, paramSessionHistory, 1);
		else if (paramSessionHistory.getSessionType() == 20)
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.later, paramSessionHistory, 1);
		else
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.later, paramSessionHistory, 1);
	}

	private void loadSessions()
	{
		this.activity.executeOtherThread(new SessionLoadTask(this), 10);
	}

	/**
	 * Rewrites the session's message content in place; each call adds the unread prefix again, so
	 * it runs once per loaded session.
	 */
	final void decorateSummary(SessionHistory paramSessionHistory)
	{
		String str = "";
		// With unread messages and isNewMsgNotify false, the count is prefixed in brackets; e.g. 3
		// unread gives "[3条] " before the content.
		if ((paramSessionHistory.getUnreadMsg() > 0) && (!paramSessionHistory.isNewMsgNotify()))
			str = "[" + paramSessionHistory.getUnreadMsg() + "条] ";
		if ((paramSessionHistory.getMsgContent() == null) || (paramSessionHistory.getMsgContent().equals("")))
			paramSessionHistory.setMsgContent("");
		String strTemp = paramSessionHistory.getMsgContent();
		// Only one form is stripped: ":null" if present, otherwise "null:"; replace removes every
		// occurrence of that form.
		if (strTemp.contains(":null"))
			strTemp = strTemp.replace(":null", "");
		else if (strTemp.contains("null:"))
			strTemp = strTemp.replace("null:", "");
		paramSessionHistory.setMsgContent(str + strTemp);
	}
}
