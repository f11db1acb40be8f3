package com.caldario.xixin.modules.relation.ui;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * The progress bar is hidden on both paths; a null user hides it without any message.
 */
class InviteUserInfoCallback extends ResultCallback {
	
	final InviteSubmitClickListener outer;
	
	InviteUserInfoCallback(InviteSubmitClickListener outer){
		this.outer=outer;
	}
	
	@Override
	public void success(Object obj) {
		outer.activity.hideMiddleProgressBar();
		UserInfo info = (UserInfo) obj;
		if (null != info) {
			outer.activity.showInviteSuccessDialog(info);
		}
	}
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		outer.activity.hideMiddleProgressBar();
		ToastUtil.makeText(outer.activity, R.string.get_user_info_failed, Toast.LENGTH_SHORT,
                true).show();
	}
}
