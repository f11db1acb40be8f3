/*
 * Searches recent sessions in two passes. On each keyword change it first filters the preloaded
 * sessions by name, pinyin or user id into results. It then starts a SessionSearchTask that
 * appends sessions whose messages match. Sessions are loaded once, in the constructor, by
 * SessionLoadTask. A click opens the session in a way chosen by its search count and type.
 */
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

class SessionSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	private final int tabType;
	/**
	 * Filled on the main thread by SessionLoadTask and empty until then, so an early search gets
	 * only the message-content pass.
	 */
	List<SessionHistory> sessions;

	public SessionSearchListener(SearchResultActivity activity)
	{
		this.activity = activity;
		this.tabType = 2;
		this.sessions = new ArrayList();
		activity.results = new ArrayList();
		this.activity.adapter = new RecentSessionAdapter(activity, this.activity.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
		loadSessions();
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
	{
		openSession((SessionHistory) this.activity.results.get(position));
	}

	@Override
	public void onSearchTextChanged(String keyword)
	{
		this.activity.results.clear();
		((RecentSessionAdapter) this.activity.adapter).setSearchKey(keyword);
		int i = 0;
		while (i < this.sessions.size())
		{
			SessionHistory session = this.sessions.get(i);
			// Null-named sessions are skipped. The initials check runs only when the keyword is
			// not one character, and indexOf keeps each session once.
			if ((session.getUserName() != null) && ((session.getUserName().toLowerCase().contains(keyword)) || ((keyword.length() != 1) && (PinyinUtils.getInitials(session.getUserName()).contains(keyword))) || (PinyinUtils.getPinyin(session.getUserName()).contains(keyword)) || (String.valueOf(session.getUserId()).contains(keyword))) && (this.activity.results.indexOf(session) == -1))
				this.activity.results.add(session);
			i += 1;
		}
		this.activity.results.remove(this.activity.getUserInfo());
		// the list is told of the name matches before it lays out again
		this.activity.adapter.notifyDataSetChanged();
		// SessionSearchTask later appends its message matches after these name matches, without
		// checking for overlap with them.
		this.activity.executeOtherThread(new SessionSearchTask(this, keyword), 10);
	}

	private void openSession(SessionHistory session)
	{
		// Search count picks the target. 0 opens by session type, and any other count below 2
		// opens the chat with mode 12. 2 or more opens the matched-content list for the trimmed
		// search text.
		int searchCount = session.getSearchCount();
		if (searchCount == 0)
			openSessionByType(session);
		else if (searchCount < 2)
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.later, session, 12);
		else
		{
			ChatNavigator.jumpToLaterWithContent(this.activity, session, this.activity.searchEditText.getText().toString().trim(), R.string.later);
		}
	}

	private void openSessionByType(SessionHistory session)
	{
		// Type 18 opens the subscription list, and type 16 opens the chat with mode 11 under a
		// subscription title. Every other type, including 19 and 20, opens the chat with mode 1.
		if (session.getSessionType() == 18)
			ChatNavigator.jumpToLaterSubscriptions(this.activity, R.string.later);
		else if (session.getSessionType() == 16)
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.address_book_subscribeNo, session, 11);
		else if (session.getSessionType() == 19)
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.later, session, 1);
		else if (session.getSessionType() == 20)
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.later, session, 1);
		else
			ChatNavigator.jumpToChatWithSession(this.activity, R.string.later, session, 1);
	}

	private void loadSessions()
	{
		this.activity.executeOtherThread(new SessionLoadTask(this), 10);
	}

	/**
	 * Called from SessionLoadTask's background thread. When there are unread messages and
	 * new-message notify is off, it prefixes the unread count and turns a null summary into an
	 * empty one. It removes every ":null", or if there is none every "null:". For example,
	 * "Ann:null" with 3 unread becomes "[3条] Ann".
	 */
	final void decorateSummary(SessionHistory session)
	{
		String str = "";
		if ((session.getUnreadMsg() > 0) && (!session.isNewMsgNotify()))
			str = "[" + session.getUnreadMsg() + "条] ";
		if ((session.getMsgContent() == null) || (session.getMsgContent().equals("")))
			session.setMsgContent("");
		String strTemp = session.getMsgContent();
		if (strTemp.contains(":null"))
			strTemp = strTemp.replace(":null", "");
		else if (strTemp.contains("null:"))
			strTemp = strTemp.replace("null:", "");
		session.setMsgContent(str + strTemp);
	}
}
