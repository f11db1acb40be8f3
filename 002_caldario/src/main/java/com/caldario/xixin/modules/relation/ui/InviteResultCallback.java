/*
 * Receives the result of the join-class request sent by InviteConfirmDialogListener and reaches
 * the activity through that listener. A returned user is given the selected role, announced to
 * RelationDao as a new member of the class group, and a success toast shows; a null user shows a
 * failure toast.
 */
package com.caldario.xixin.modules.relation.ui;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class InviteResultCallback extends ResultCallback {
	
	final InviteConfirmDialogListener listener;
	
	InviteResultCallback(InviteConfirmDialogListener listener){
		this.listener=listener;
	}
	
	@Override
	public void success(Object obj) {
		UserInfo userInfo = (UserInfo)obj;
		if (null != userInfo) {
			// The role is set before notifying, so the user passed to notifyMemberAdded already
			// carries it.
			userInfo.setRole(listener.activity.selectedRole);
			RelationDao.getInstance().notifyMemberAdded(GroupType.GROUP_TYPE_CLASS, listener.activity.classId, userInfo);
			ToastUtil.makeText(listener.activity, R.string.invate_success, Toast.LENGTH_SHORT, true).show();
		}else{
			ToastUtil.makeText(listener.activity, R.string.invate_failed, Toast.LENGTH_SHORT, true).show();
		}
	}
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		if (null != rejectInfo) {
			ToastUtil.makeText(listener.activity, rejectInfo.toString(), Toast.LENGTH_SHORT, true).show();
		}
	}
}
