package com.caldario.xixin.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.AddressBookSearchAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.AddressBookSearchBean;
import com.caldario.xixinbase.ui.OnSearchItemListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Searches the members of one target. Members load asynchronously at construction, so searches
 * before the load finishes match nothing.
 */
class MemberSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	List<UserInfo> users;
	private long targetId;
	private int targetType;
	private int mode;

	public MemberSearchListener(SearchResultActivity paramSearchResultActivity, long paramLong, int paramInt1, int paramInt2)
	{
		this.activity = paramSearchResultActivity;
		this.users = new ArrayList();
		paramSearchResultActivity.results = new ArrayList();
		SearchResultActivity localSearchResultActivity1 = this.activity;
		localSearchResultActivity1.adapter = new AddressBookSearchAdapter(paramSearchResultActivity, localSearchResultActivity1.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
		this.targetId = paramLong;
		this.targetType = paramInt1;
		this.mode = paramInt2;
		loadMembers();
	}

	@Override
	public void onItemClicked(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// The header offset comes from the adapter view cast to ListView, so this mode needs a
		// ListView.
		AddressBookSearchBean localAddressBookSearchBean = (AddressBookSearchBean) this.activity.results.get(paramInt - ((ListView) paramAdapterView).getHeaderViewsCount());
		RelationNavigator.startDetailInfo(this.activity, R.string.go_back, localAddressBookSearchBean.getUserId());
	}

	@Override
	public void onSearchTextChanged(String paramString)
	{
		// Results are cleared and rebuilt from the full member list, so a shorter keyword widens
		// the matches again; an empty one matches everyone.
		this.activity.results.clear();
		Iterator localIterator = this.users.iterator();
		while (true)
		{
			if (!localIterator.hasNext())
			{
				this.activity.refreshOnUiThread();
				break;
			}
			UserInfo localUserInfo = (UserInfo) localIterator.next();
			String str = localUserInfo.getPingYin();
			// Matches name, the member's stored pinyin in either case, or the user id as text;
			// name and pinyin must be non-null.
			if ((localUserInfo.getUserName().contains(paramString)) || (str.toLowerCase().contains(paramString)) || (str.toUpperCase().contains(paramString)) || (String.valueOf(localUserInfo.getUserId()).contains(paramString)))
			{
				AddressBookSearchBean localAddressBookSearchBean = new AddressBookSearchBean();
				localAddressBookSearchBean.setName(localUserInfo.getUserName());
				localAddressBookSearchBean.setHeadPath(localUserInfo.getAvatar());
				localAddressBookSearchBean.setUserId(localUserInfo.getUserId());
				this.activity.results.add(localAddressBookSearchBean);
			}
		}
	}

	private void loadMembers()
	{
		// MemberLoadCallback fills users and also writes the members into the RelationDao cache.
		RelationDao.getInstance().requestGroupUsers(this.targetType, this.targetId, new MemberLoadCallback(this));
	}
}
