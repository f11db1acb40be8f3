/*
 * Drives friend selection inside a ChooseFriendActivityGroup parent. The constructor takes the
 * parent's checked and existing-user lists, builds a ContactSelectAdapter over the activity's
 * results, and loads the candidate users. Keyword changes filter users synchronously into results.
 * A click toggles the row's user in the checked list, then refreshes both the parent's adapter and
 * this one along with the confirm button.
 */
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

class ChooseFriendSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	List<UserInfo> users;
	/**
	 * Replaced in the constructor by the list from the chooser's getCheckedUsers, so the ArrayList
	 * made just before it is discarded.
	 */
	private List<UserInfo> selectedUsers;
	/**
	 * Users that cannot be toggled: the chooser's existing users plus, for user type 6, a UserInfo
	 * carrying only the param user id.
	 */
	private List<UserInfo> excludedUsers;
	private ChooseFriendActivityGroup chooser;
	private int selectionMode;
	private long groupId;
	private int searchType;

	public ChooseFriendSearchListener(SearchResultActivity activity, long groupId, int searchType)
	{
		this.activity = activity;
		this.users = new ArrayList();
		this.selectedUsers = new ArrayList();
		this.excludedUsers = new ArrayList();
		this.chooser = ((ChooseFriendActivityGroup) activity.getParent());
		this.selectionMode = this.chooser.getDataType();
		this.selectedUsers = this.chooser.getCheckedUsers();
		this.excludedUsers = this.chooser.getExistUsers();
		UserInfo user;
		if (this.chooser.getUserType() == 6)
		{
			user = new UserInfo();
			user.setUserId(this.chooser.getParamUserId());
			this.excludedUsers.add(user);
		}
		activity.results = new ArrayList();
		this.activity.adapter = new ContactSelectAdapter(activity, this.activity.results, this.selectedUsers, this.excludedUsers, this.selectionMode, false);
		this.activity.resultList.setAdapter(this.activity.adapter);
		activity.jumpType = 1;
		this.groupId = groupId;
		this.searchType = searchType;
		loadUsers();
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
	{
		// Subtracts header rows to map the adapter position onto results; positions on a header or
		// past the end are ignored.
		int i = position - this.activity.resultList.getHeaderViewsCount();
		if ((i >= 0) && (i < this.activity.results.size()))
		{
			UserInfo user = (UserInfo) this.activity.results.get(i);
			// Excluded users are never toggled; a click on one only updates the confirm button.
			if (!this.excludedUsers.contains(user))
			{
				// Toggle: a second click on the same user removes it again.
				if (this.selectedUsers.contains(user))
					this.selectedUsers.remove(user);
				else
					this.selectedUsers.add(user);
				this.chooser.getAdapter().notifyDataSetChanged();
				this.activity.adapter.notifyDataSetChanged();
				this.chooser.updateConfirmButton();
			}
			this.chooser.updateConfirmButton();
		}
	}

	@Override
	public void onSearchTextChanged(String keyword)
	{
		// Rebuilds results from users on the calling thread for each keyword. There is no
		// duplicate check here, so a user listed twice in users shows twice.
		this.activity.results.clear();
		Iterator iterator = this.users.iterator();
		while (true)
		{
			// The loop ends here, after dropping the activity's own user and posting a refresh.
			if (!iterator.hasNext())
			{
				this.activity.results.remove(this.activity.getUserInfo());
				this.activity.refreshOnUiThread();
				break;
			}
			UserInfo user = (UserInfo) iterator.next();
			String userName = user.getUserName();
			String pinyin = PinyinUtils.getPinyin(userName);
			// Same rules as the address-book filter: raw name, lower- or upper-cased pinyin, or
			// the digits of the user id.
			if ((userName.contains(keyword)) || (pinyin.toLowerCase().contains(keyword)) || (pinyin.toUpperCase().contains(keyword)) || (String.valueOf(user.getUserId()).contains(keyword)))
				this.activity.results.add(user);
		}
	}

	private void loadUsers()
	{
		// Only searchType 0 with groupId 0 reads the cached users synchronously. Any other pair
		// requests group users, and users stays empty until ChooseFriendLoadCallback fills it, so
		// a search typed before then finds nothing.
		if ((this.searchType == 0) && (this.groupId == 0L))
		{
			List cachedUsers = RelationDao.getInstance().getUsers();
			if ((cachedUsers != null) && (!cachedUsers.isEmpty()))
			{
				this.users.clear();
				this.users.addAll(cachedUsers);
			}
		}
		else
		{
			RelationDao.getInstance().requestGroupUsers(this.searchType, this.groupId, new ChooseFriendLoadCallback(this));
		}
	}
}
