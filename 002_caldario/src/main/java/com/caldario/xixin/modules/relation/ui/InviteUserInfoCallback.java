/*
 * Handles the user lookup sent by InviteSubmitClickListener: a returned user opens the activity's
 * invite dialog for that user, while failure shows a lookup-failed toast; both hide the progress
 * bar.
 */
package com.caldario.xixin.modules.relation.ui;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

class InviteUserInfoCallback extends ResultCallback {
	
	final InviteSubmitClickListener listener;
	
	InviteUserInfoCallback(InviteSubmitClickListener listener){
		this.listener=listener;
	}
	
	@Override
	public void success(Object obj) {
		listener.activity.hideMiddleProgressBar();
		UserInfo info = (UserInfo) obj;
		// A null result only hides the progress bar and shows no message.
		if (null != info) {
			listener.activity.showInviteSuccessDialog(info);
		}
	}
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		listener.activity.hideMiddleProgressBar();
		ToastUtil.makeText(listener.activity, R.string.get_user_info_failed, Toast.LENGTH_SHORT,
                true).show();
	}
}
