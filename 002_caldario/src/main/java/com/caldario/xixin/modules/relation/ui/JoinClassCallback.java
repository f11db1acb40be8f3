/*
 * Reports the outcome of joining a class from IntoClassActivity. A non-empty result toasts the
 * joined class's name and calls RelationDao.requestAllClasses for the current user with no
 * callback; the activity closes on success whether or not a class came back.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.Gravity;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class JoinClassCallback extends ResultCallback {
	
	final IntoClassActivity activity;
	
	JoinClassCallback(IntoClassActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void success(Object obj) {
		activity.hideMiddleProgressBar();
		if(null!=obj&&!"".equals(obj.toString())){
			GroupInfo groupInfo = (GroupInfo) obj;
			String ClassName = groupInfo.getClassName();
			ToastUtil.makeText(activity, "恭喜你加入" + ClassName +"成功！", Toast.LENGTH_SHORT, true).show();
			RelationDao.getInstance().requestAllClasses(
					activity.getUserInfo(), null);
		}
		activity.finish();
	}
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		activity.hideMiddleProgressBar();
		// A null or empty reject text gives a fixed network message even for code 4217, which gets
		// its own message only when text is present; other codes show the reject text.
		if (rejectInfo == null || "".equals(rejectInfo.toString())) {
			ToastUtil.makeText(activity, "网络不稳定，请重新加入班级！", Toast.LENGTH_SHORT, true).show();
		}else if(errorCode == 4217){
			ToastUtil.makeText(activity, "不是家长身份，不能加入该班级为家长!", Toast.LENGTH_SHORT, true).setIconType(0).show();
		}else{
			ToastUtil.makeText(activity, rejectInfo.toString(), Toast.LENGTH_SHORT, true).setIconType(0).show();
		}
	}
}
