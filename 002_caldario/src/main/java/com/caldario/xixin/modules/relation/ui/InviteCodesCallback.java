/*
 * Receives a class's invite codes and saves each one in preferences under a key made from the
 * current user's id, the role number and the activity's class id, then asks the activity to
 * refresh its codes. Failure hides the progress bar and toasts the reject text only when there is
 * one.
 */
package com.caldario.xixin.modules.relation.ui;

import android.widget.Toast;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.InvateCodeBean;

import java.util.Iterator;
import java.util.List;

class InviteCodesCallback extends ResultCallback {
	
	final InvitationActivity activity;
	
	InviteCodesCallback(InvitationActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void success(Object obj) {
		activity.hideMiddleProgressBar();
		List<InvateCodeBean> list = (List<InvateCodeBean>)obj;
		if (null == list) {
			Logger.error("ljp", "list = null");
		}else{
			Logger.error("ljp", "list = " + list.size());
			Iterator<InvateCodeBean> it = list.iterator();
			// Only roles 1, 4 and 2 are stored and any other role is skipped; a later bean with
			// the same role overwrites the earlier one, and an empty list still reaches
			// refreshCodes.
			int role = -1;
			String code = "";
			while (it.hasNext()) {
				InvateCodeBean bean = it.next();
				role = bean.getUserRole();
				code = bean.getApplyCode();
				if (role == 1) {
					Logger.debug("ljp", "学生的验证码 = " + code);
					// Key example: user id 12, role 1 and class id 7 give the key "1217".
					StorageUtils.setStringPref(activity.getUserInfo().getUserId() + ""  + 1 + activity.classId, code);
				}else if(role == 4){
					Logger.debug("ljp", "家长的验证码 = " + code);
					StorageUtils.setStringPref(activity.getUserInfo().getUserId() + ""  + 4 + activity.classId, code);
				}else if(role == 2){
					Logger.debug("ljp", "老师的验证码 = " + code);
					StorageUtils.setStringPref(activity.getUserInfo().getUserId() + ""  + 2 + activity.classId, code);
				}
			}
			activity.refreshCodes();
		}
	}
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		activity.hideMiddleProgressBar();
		if(null != rejectInfo){
		   ToastUtil.makeText(activity, rejectInfo.toString(), Toast.LENGTH_SHORT, true).show();
		}
	}
}
