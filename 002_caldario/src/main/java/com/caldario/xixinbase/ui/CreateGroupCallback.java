package com.caldario.xixinbase.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

/** A new discussion was created: its chat gets the "X invited Y" notice and opens. */
class CreateGroupCallback extends ResultCallback {
	private final BaseChooseFriendActivityGroup group;
	private final List<UserInfo> members;

	CreateGroupCallback(BaseChooseFriendActivityGroup group, List<UserInfo> members) {
		this.group = group;
		this.members = members;
	}

	@Override
	public void success(Object result) {
		group.hideLoading();
		GroupInfo groupInfo = (GroupInfo) result;
		StringBuilder names = new StringBuilder();
		for (UserInfo u : members) {
			if (u.getUserId() != group.getUserInfo().getUserId()) {
				names.append(names.length() == 0 ? "" : "、").append(u.getUserName());
			}
		}
		ChatDao.getInstance().sendNotification(groupInfo,
				group.getString(R.string.create_notification, names.toString()));
		group.setGroupInfo(groupInfo);
		group.onGroupSelected(groupInfo, 1);
		group.finish();
	}

	@Override
	public void failed(int errCode, Object err) {
		// the current user was added for the request; a retry adds it again
		group.checkedUsers.remove(group.getUserInfo());
		group.hideLoading();
		group.showToastError(R.string.create_discussion_failed);
		group.confirmButton.setClickable(true);
	}
}
