/*
 * Second step of the contact lookup. It matches the server's users to the phone contacts by mobile
 * number, sets each contact's bind status and sorts them. It then shows the contacts through a
 * FriendContactAdapter. The parent callback's contacts list is changed in place.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.adapter.FriendContactAdapter;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.UserInfoComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ContactFriendsUserCallback extends ResultCallback {
	final ContactFriendsGroupCallback parent;

	ContactFriendsUserCallback(ContactFriendsGroupCallback par) {
		this.parent = par;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object model) {
		List<UserInfo> users = (List<UserInfo>) model;

		// Keyed by mobile number, so if two users share a number, the later one wins.
		Map<String, UserInfo> serverUsers = new HashMap<String, UserInfo>();
		for (int i = 0; i < users.size(); i++) {
			UserInfo every = users.get(i);
			serverUsers.put(every.getMobile(), every);
		}
		for (int i = 0; i < parent.contacts.size(); i++) {
			String mobile = ((UserInfo) parent.contacts.get(i)).getMobile();
			// A matched contact is replaced by the server user, with status 2 if found among the
			// group members and 3 otherwise. Unmatched contacts keep their entry and get status 0.
			if (serverUsers.containsKey(mobile)) {
				UserInfo user = serverUsers.get(mobile);
				if (parent.members.size() > 0
						&& parent.activity.containsUser(user, parent.members)) {
					user.setBindStatus(2);
				} else {
					user.setBindStatus(3);
				}
				// The server user takes the contact's locally stored name before it takes the
				// contact's slot.
				user.setUserName(((UserInfo) parent.contacts.get(i))
						.getUserName());
				parent.contacts.set(i, user);
			} else {
				((UserInfo) parent.contacts.get(i)).setBindStatus(0);
			}
		}

		Collections.sort(parent.contacts, new UserInfoComparator());

		parent.activity.contactAdapter = new FriendContactAdapter(
				parent.activity, parent.contacts);
		parent.activity.contactAdapter = new FriendContactAdapter(
				parent.activity, parent.contacts);
		parent.activity.contactListView
				.setAdapter(parent.activity.contactAdapter);
		
		parent.activity.hideMiddleProgressBar();
	}

	@Override
	public void failed(int errorcode, Object error) {
		parent.activity.hideMiddleProgressBar();
		// The cast assumes the error is a String, and an empty message falls back to
		// loading_failed.
		String errorMsg = (String) error;

		if (errorMsg.isEmpty()) {
			errorMsg = parent.activity.getString(R.string.loading_failed);
		}
		parent.activity.showToastError(errorMsg);
	}
}
