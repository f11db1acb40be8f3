/*
 * Filters the owner's contact list against one keyword off the UI thread. Matching users, minus
 * the activity's own user, become AddressBookSearchBean rows. The activity's results list is then
 * swapped on the UI thread, so it only changes there.
 */
package com.caldario.xixin.ui;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.AddressBookSearchBean;
import com.caldario.xixinbase.util.PinyinUtils;

import java.util.ArrayList;

class AddressBookFilter implements Runnable
{
	final AddressBookSearchListener owner;
	final String keyword;

	AddressBookFilter(AddressBookSearchListener addressBookSearchListener, String keyword)
	{
		this.owner = addressBookSearchListener;
		this.keyword = keyword;
	}

	@Override
	public void run()
	{
		ArrayList<UserInfo> matchedUsers = new ArrayList<UserInfo>();
		for (UserInfo candidate : this.owner.users)
		{
			String contactName = candidate.getUserName();
			String pinyinName = PinyinUtils.getPinyin(contactName);
			// A user matches on the raw name, the lower- or upper-cased pinyin of the name, or the
			// digits of the user id; for example, keyword "12" matches id 3125. The indexOf check
			// stops a user listed twice in users from giving two rows.
			if ((contactName.contains(this.keyword) || pinyinName.toLowerCase().contains(this.keyword) || pinyinName.toUpperCase().contains(this.keyword) || String.valueOf(candidate.getUserId()).contains(this.keyword)) && (matchedUsers.indexOf(candidate) == -1))
			{
				matchedUsers.add(candidate);
			}
		}
		// This relies on UserInfo equality and does nothing when the activity's user did not
		// match.
		matchedUsers.remove(this.owner.activity.getUserInfo());
		final ArrayList<AddressBookSearchBean> rows = new ArrayList<AddressBookSearchBean>();
		for (UserInfo matchedUser : matchedUsers)
		{
			AddressBookSearchBean resultItem = new AddressBookSearchBean();
			resultItem.setName(matchedUser.getUserName());
			resultItem.setHeadPath(matchedUser.getAvatar());
			resultItem.setUserId(matchedUser.getUserId());
			rows.add(resultItem);
		}
		this.owner.activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AddressBookFilter.this.owner.activity.results.clear();
				AddressBookFilter.this.owner.activity.results.addAll(rows);
				AddressBookFilter.this.owner.activity.refreshOnUiThread();
			}
		});
	}
}
