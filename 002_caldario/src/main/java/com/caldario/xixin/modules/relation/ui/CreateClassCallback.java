/*
 * Handles the create-class response. On success, it stores the returned GroupInfo on the activity,
 * shows the invite dialog for it and requests all classes again. On failure, it hides the progress
 * bar and toasts either the error text or a fixed fallback message.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.TextUtils;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class CreateClassCallback extends ResultCallback {

	final CreateClassActivity activity;
	
	CreateClassCallback(CreateClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object model) {
		this.activity.groupInfo = (GroupInfo) model;

		this.activity.showInviteDialog(this.activity.groupInfo);

		// The null callback means the result of this refresh is not handled here.
		RelationDao.getInstance().requestAllClasses(
				this.activity.getUserInfo(),
				null);
	}

	@Override
	public void failed(int errorcode, Object error) {
		this.activity.hideMiddleProgressBar();
		Logger.debug("debug", "errcode:" + errorcode);
		String errorMsg = error.toString();
		if (TextUtils.isEmpty(errorMsg)) {
			ToastUtil.makeText(this.activity, "创建班级失败！", 0, true).setIconType(0).show();
		} else {
			ToastUtil.makeText(this.activity, errorMsg, 0, true).setIconType(0).show();
		}
	}
	
}
