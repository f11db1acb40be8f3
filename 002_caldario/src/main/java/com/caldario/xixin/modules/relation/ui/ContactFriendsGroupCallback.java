/*
 * First step of a two-step contact lookup. It adds the members of every returned group to the
 * shared members list, then starts a second request whose ContactFriendsUserCallback reads this
 * object's fields.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

class ContactFriendsGroupCallback extends ResultCallback {
	final ContactFriendsActivity activity;

	final List members;
	final String keyword;
	final List contacts;

	ContactFriendsGroupCallback(ContactFriendsActivity act, List members,
			String keyword, List contacts) {
		this.activity = act;
		this.members = members;
		this.keyword = keyword;
		this.contacts = contacts;
	}

	@Override
	public void success(Object model) {
		List<GroupInfo> groups = (List<GroupInfo>) model;

		for (GroupInfo every : groups) {
			// A group with a null member list is skipped, so addAll never receives null.
			if (every.getMembers() != null) {
				members.addAll(every.getMembers());
			}
		}

		// This callback is handed on so the next step can reach the activity, the collected
		// members and the contacts list.
		RelationDao.getInstance().requestCancelAll(keyword,
				new ContactFriendsUserCallback(this));

	}
}
