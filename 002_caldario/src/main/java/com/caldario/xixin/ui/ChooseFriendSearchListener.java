package com.caldario.xixin.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.xixin.modules.chat.adapter.ContactSelectAdapter;
import com.caldario.xixin.modules.chat.ui.ChooseFriendActivityGroup;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.ui.OnSearchItemListener;
import com.caldario.xixinbase.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Search inside the friend chooser. Clicks toggle the list returned by getCheckedUsers and then
 * refresh the parent chooser.
 */
class ChooseFriendSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	List<UserInfo> users;
	private List<UserInfo> selectedUsers;
	private List<UserInfo> excludedUsers;
	private ChooseFriendActivityGroup chooser;
	private int selectionMode;
	private long groupId;
	private int searchType;

	public ChooseFriendSearchListener(SearchResultActivity paramSearchResultActivity, long paramLong, int paramInt)
	{
		this.activity = paramSearchResultActivity;
		this.users = new ArrayList();
		// These empty lists are replaced by the chooser's lists just below.
		this.selectedUsers = new ArrayList();
		this.excludedUsers = new ArrayList();
		// This activity must be hosted inside ChooseFriendActivityGroup; getParent is cast without
		// a check.
		this.chooser = ((ChooseFriendActivityGroup) paramSearchResultActivity.getParent());
		this.selectionMode = this.chooser.getDataType();
		this.selectedUsers = this.chooser.getCheckedUsers();
		this.excludedUsers = this.chooser.getExistUsers();
		UserInfo localUserInfo;
		// With user type 6, a record holding only getUserId2 is added to the excluded list, so an
		// equal user cannot be toggled.
		if (this.chooser.getUserType() == 6)
		{
			localUserInfo = new UserInfo();
			localUserInfo.setUserId(this.chooser.getParamUserId());
			this.excludedUsers.add(localUserInfo);
		}
		paramSearchResultActivity.results = new ArrayList();
		SearchResultActivity localSearchResultActivity1 = this.activity;
		localSearchResultActivity1.adapter = new ContactSelectAdapter(paramSearchResultActivity, localSearchResultActivity1.results, this.selectedUsers, this.excludedUsers, this.selectionMode, false);
		this.activity.resultList.setAdapter(this.activity.adapter);
		paramSearchResultActivity.jumpType = 1;
		this.groupId = paramLong;
		this.searchType = paramInt;
		loadUsers();
	}

	@Override
	public void onItemClicked(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		int i = paramInt - this.activity.resultList.getHeaderViewsCount();
		// Header rows and positions past the end of results are ignored.
		if ((i >= 0) && (i < this.activity.results.size()))
		{
			UserInfo localUserInfo = (UserInfo) this.activity.results.get(i);
			// Excluded users are never toggled, but refreshSelectedState still runs for every
			// in-range click.
			if (!this.excludedUsers.contains(localUserInfo))
			{
				if (this.selectedUsers.contains(localUserInfo))
					this.selectedUsers.remove(localUserInfo);
				else
					this.selectedUsers.add(localUserInfo);
				this.chooser.getAdapter().notifyDataSetChanged();
				this.activity.adapter.notifyDataSetChanged();
				this.chooser.updateConfirmButton();
			}
			this.chooser.updateConfirmButton();
		}
	}

	@Override
	public void onSearchTextChanged(String paramString)
	{
		// Rebuilt from the full user list each time; an empty keyword matches every user.
		this.activity.results.clear();
		Iterator localIterator = this.users.iterator();
		while (true)
		{
			if (!localIterator.hasNext())
			{
				// The activity's own user info is removed once matching finishes.
				this.activity.results.remove(this.activity.getUserInfo());
				this.activity.refreshOnUiThread();
				break;
			}
			UserInfo localUserInfo = (UserInfo) localIterator.next();
			String str1 = localUserInfo.getUserName();
			String str2 = PinyinUtils.getPinyin(str1);
			// User names must be non-null; pinyin is compared in both cases, and the user id as
			// text.
			if ((str1.contains(paramString)) || (str2.toLowerCase().contains(paramString)) || (str2.toUpperCase().contains(paramString)) || (String.valueOf(localUserInfo.getUserId()).contains(paramString)))
				this.activity.results.add(localUserInfo);
		}
	}

	private void loadUsers()
	{
		// searchType 0 with groupId 0 reads the local user cache at once; anything else loads
		// members asynchronously through ChooseFriendLoadCallback.
		if ((this.searchType == 0) && (this.groupId == 0L))
		{
			List localList = RelationDao.getInstance().getUsers();
			// A null or empty cache leaves users as it was.
			if ((localList != null) && (!localList.isEmpty()))
			{
				this.users.clear();
				this.users.addAll(localList);
			}
		}
		else
		{
			RelationDao.getInstance().requestGroupUsers(this.searchType, this.groupId, new ChooseFriendLoadCallback(this));
		}
	}
}
