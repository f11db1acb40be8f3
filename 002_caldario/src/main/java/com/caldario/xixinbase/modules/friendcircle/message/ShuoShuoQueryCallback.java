/*
 * Filters a queried ShuoShuo and passes it to the manager only when it is newer than classId and
 * posted by someone other than the current user, recording that poster as lastSpeakerUid.
 */
package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;
import com.caldario.xixinbase.ui.BaseActivityGroup;

class ShuoShuoQueryCallback extends ResultCallback {

	final FriendCircleMsgManager manager;

	final BaseActivityGroup group;

	ShuoShuoQueryCallback(FriendCircleMsgManager manager, BaseActivityGroup act) {
		this.manager = manager;
		this.group = act;
	}

	@Override
	public void success(Object obj) {
		if (obj == null) {
			return;
		}
		if (obj != null && obj instanceof ShuoShuo) {
			ShuoShuo ss = (ShuoShuo) obj;
			int uid = ss.getUid();
			// A zero uid is skipped, and createDate must be strictly greater, so classId 100 with
			// createDate 100 is dropped.
			if (uid != 0 && manager.classId < ss.getCreateDate()) {
				if (uid != group.getUserInfo().getUserId()) {
					manager.lastSpeakerUid = ss.getUid();
					manager.notifySuccess(obj);
				}
			}
		}
	}

	@Override
	public void failed(int error, Object obj) {
		super.failed(error, obj);
	}
}
