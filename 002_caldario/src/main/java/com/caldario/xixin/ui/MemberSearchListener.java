/*
 * Searches the members of one target. The constructor installs an AddressBookSearchAdapter and
 * requests the target's users through RelationDao, and MemberLoadCallback later fills users. Each
 * keyword change rebuilds results synchronously as AddressBookSearchBean rows. A click opens the
 * detail screen for the row's user id.
 */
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

class MemberSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	/**
	 * Empty until the member request succeeds, so a search typed before then yields no rows.
	 */
	List<UserInfo> users;
	private long targetId;
	private int targetType;
	private int mode;

	public MemberSearchListener(SearchResultActivity activity, long targetId, int targetType, int mode)
	{
		this.activity = activity;
		this.users = new ArrayList();
		activity.results = new ArrayList();
		this.activity.adapter = new AddressBookSearchAdapter(activity, this.activity.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
		this.targetId = targetId;
		this.targetType = targetType;
		this.mode = mode;
		loadMembers();
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
	{
		// Header rows are subtracted before indexing results, and parent must be a ListView for
		// the cast to hold.
		AddressBookSearchBean item = (AddressBookSearchBean) this.activity.results.get(position - ((ListView) parent).getHeaderViewsCount());
		RelationNavigator.startDetailInfo(this.activity, R.string.go_back, item.getUserId());
	}

	@Override
	public void onSearchTextChanged(String keyword)
	{
		this.activity.results.clear();
		Iterator iterator = this.users.iterator();
		while (true)
		{
			if (!iterator.hasNext())
			{
				this.activity.refreshOnUiThread();
				break;
			}
			UserInfo user = (UserInfo) iterator.next();
			// Reads the pinyin stored on the user instead of computing it with PinyinUtils as the
			// other user searches do.
			String pinyin = user.getPingYin();
			// Matching follows the other user searches; for example, keyword "ab" matches stored
			// pinyin "Abc" through its lower-cased form "abc".
			if ((user.getUserName().contains(keyword)) || (pinyin.toLowerCase().contains(keyword)) || (pinyin.toUpperCase().contains(keyword)) || (String.valueOf(user.getUserId()).contains(keyword)))
			{
				AddressBookSearchBean item = new AddressBookSearchBean();
				item.setName(user.getUserName());
				item.setHeadPath(user.getAvatar());
				item.setUserId(user.getUserId());
				this.activity.results.add(item);
			}
		}
	}

	private void loadMembers()
	{
		// targetType and targetId go straight to requestGroupUsers, with MemberLoadCallback
		// receiving the loaded members.
		RelationDao.getInstance().requestGroupUsers(this.targetType, this.targetId, new MemberLoadCallback(this));
	}
}
