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

/**
 * Filters the current contents of activity.results, so each call can only narrow what is already
 * there.
 */
class ContactSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;

	public ContactSearchListener(SearchResultActivity paramSearchResultActivity)
	{
		this.activity = paramSearchResultActivity;
		paramSearchResultActivity.results = new ArrayList();
		SearchResultActivity localSearchResultActivity = this.activity;
		localSearchResultActivity.adapter = new FriendContactAdapter(paramSearchResultActivity, localSearchResultActivity.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
	}

	@Override
	public void onItemClicked(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
		// Sets the clicked row's width to 320 pixels.
		localLayoutParams.width = 320;
		paramView.setLayoutParams(localLayoutParams);
		// The raw position is used as the index; no header offset is subtracted in this mode.
		UserInfo localUserInfo = (UserInfo) this.activity.results.get(paramInt);
		// Bind status 2 or 3 opens the friend page by user id; any other status opens the contact
		// page with the whole record.
		if ((localUserInfo.getBindStatus() != 3) && (localUserInfo.getBindStatus() != 2))
			RelationNavigator.startDetailInfoForUser(this.activity, R.string.contact_friend, localUserInfo);
		else
			RelationNavigator.startDetailInfo(this.activity, R.string.contact_friend, localUserInfo.getUserId());
	}

	@Override
	public void onSearchTextChanged(String paramString)
	{
		ArrayList localArrayList = new ArrayList();
		int i = 0;
		while (i < this.activity.results.size())
		{
			UserInfo localUserInfo = (UserInfo) this.activity.results.get(i);
			// Users without a name are skipped. Single-character keywords skip the initials match;
			// lowercased name, full pinyin and user id still apply.
			if ((localUserInfo.getUserName() != null) && ((localUserInfo.getUserName().toLowerCase().contains(paramString)) || ((paramString.length() != 1) && (PinyinUtils.getInitials(localUserInfo.getUserName()).contains(paramString))) || (PinyinUtils.getPinyin(localUserInfo.getUserName()).contains(paramString)) || (String.valueOf(localUserInfo.getUserId()).contains(paramString))) && (localArrayList.indexOf(localUserInfo) == -1))
				localArrayList.add(localUserInfo);
			i += 1;
		}
		localArrayList.remove(this.activity.getUserInfo());
		this.activity.results.clear();
		this.activity.results.addAll(localArrayList);
		this.activity.refreshOnUiThread();
	}
}
