package com.caldario.xixinbase.ui;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

/** People were added to a discussion: its chat gets the notice (after the group is re-read). */
class AddMembersCallback extends ResultCallback {
	private final BaseChooseFriendActivityGroup group;
	private final List<UserInfo> members;
	private final long groupId;

	AddMembersCallback(BaseChooseFriendActivityGroup group, List<UserInfo> members, long groupId) {
		this.group = group;
		this.members = members;
		this.groupId = groupId;
	}

	@Override
	public void success(Object result) {
		group.hideLoading();
		group.setResult(Activity.RESULT_OK);
		StringBuilder names = new StringBuilder();
		for (UserInfo u : members) {
			names.append(names.length() == 0 ? "" : "、").append(u.getUserName());
		}
		final String notice = group.getString(R.string.create_notification, names.toString());
		RelationDao.getInstance().requestGroupInfo(2, groupId, new ResultCallback() {
			@Override
			public void success(Object info) {
				ChatDao.getInstance().sendNotification((GroupInfo) info, notice);
			}
		});
		group.finish();
	}

	@Override
	public void failed(int errCode, Object err) {
		group.hideLoading();
		group.showToastError(R.string.add_discussion_failed);
		group.confirmButton.setClickable(true);
	}
}
