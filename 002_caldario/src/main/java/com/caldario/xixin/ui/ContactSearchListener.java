/*
 * Searches friend contacts shown on the activity. The constructor installs a FriendContactAdapter
 * over a fresh, empty results list. Each keyword change filters that same results list in place,
 * with no separate source list. A click opens the contact's detail page, passing either the whole
 * user or just its id depending on bind status.
 */
package com.caldario.xixin.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.FriendContactAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.ui.OnSearchItemListener;
import com.caldario.xixinbase.util.PinyinUtils;

import java.util.ArrayList;

class ContactSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;

	public ContactSearchListener(SearchResultActivity activity)
	{
		this.activity = activity;
		activity.results = new ArrayList();
		this.activity.adapter = new FriendContactAdapter(activity, this.activity.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
	{
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// Sets the clicked row's width to 320 pixels.
		layoutParams.width = 320;
		view.setLayoutParams(layoutParams);
		// position is used directly as the results index, with no header adjustment.
		UserInfo user = (UserInfo) this.activity.results.get(position);
		// Bind status 2 or 3 opens the detail by user id; every other status passes the whole
		// UserInfo.
		if ((user.getBindStatus() != 3) && (user.getBindStatus() != 2))
			RelationNavigator.startDetailInfoForUser(this.activity, R.string.contact_friend, user);
		else
			RelationNavigator.startDetailInfo(this.activity, R.string.contact_friend, user.getUserId());
	}

	@Override
	public void onSearchTextChanged(String keyword)
	{
		ArrayList matches = new ArrayList();
		int i = 0;
		while (i < this.activity.results.size())
		{
			UserInfo user = (UserInfo) this.activity.results.get(i);
			// A user matches on lower-cased name, full pinyin, user id digits, or pinyin initials.
			// Initials are checked only when the keyword is not exactly one character. Users with
			// a null name never match, and indexOf keeps each user once.
			if ((user.getUserName() != null) && ((user.getUserName().toLowerCase().contains(keyword)) || ((keyword.length() != 1) && (PinyinUtils.getInitials(user.getUserName()).contains(keyword))) || (PinyinUtils.getPinyin(user.getUserName()).contains(keyword)) || (String.valueOf(user.getUserId()).contains(keyword))) && (matches.indexOf(user) == -1))
				matches.add(user);
			i += 1;
		}
		matches.remove(this.activity.getUserInfo());
		this.activity.results.clear();
		this.activity.results.addAll(matches);
		this.activity.refreshOnUiThread();
	}
}
