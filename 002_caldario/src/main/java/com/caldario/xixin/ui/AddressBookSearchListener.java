/*
 * Sets up the address-book search screen. The constructor builds the result list and adapter on
 * the activity, then fills users from the RelationDao cache. Each keyword change hands an
 * AddressBookFilter to TaskExecutor, which reads users and later replaces the activity's results.
 * A click opens the detail screen for the row's user id.
 */
package com.caldario.xixin.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.AddressBookSearchAdapter;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.AddressBookSearchBean;
import com.caldario.xixinbase.ui.OnSearchItemListener;
import com.caldario.xixinbase.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class AddressBookSearchListener implements OnSearchItemListener
{
	final SearchResultActivity activity;
	/**
	 * Source list for AddressBookFilter; it stays empty when the cache is null or empty.
	 */
	List<UserInfo> users;

	public AddressBookSearchListener(SearchResultActivity activity)
	{
		this.activity = activity;
		this.users = new ArrayList();
		// results must exist before the adapter is built, because the adapter is handed this list
		// object, and the filter later clears and refills that same object.
		activity.results = new ArrayList();
		this.activity.adapter = new AddressBookSearchAdapter(activity, this.activity.results);
		this.activity.resultList.setAdapter(this.activity.adapter);
		loadContacts();
	}

	public void loadContacts()
	{
		List cachedUsers = RelationDao.getInstance().getUsers();
		if ((cachedUsers != null) && (!cachedUsers.isEmpty()))
			synchronized (this.users)
			{
				this.users.clear();
				this.users.addAll(cachedUsers);
			}
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
	{
		// The adapter view's position already includes any header rows.
		AddressBookSearchBean item = (AddressBookSearchBean) parent.getItemAtPosition(position);
		RelationNavigator.startDetailInfoWithType(this.activity, R.string.address_book, item.getUserId(), 6);
	}

	@Override
	public void onSearchTextChanged(String keyword)
	{
		// A new task is queued for each change and earlier ones are not cancelled here, so the
		// task whose UI-thread post runs last sets the results.
		TaskExecutor.getInstance().execute(new AddressBookFilter(this, keyword), 10);
	}
}
