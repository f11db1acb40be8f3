/*
 * Marks every loaded member as checked and adds each one to the activity's normalUsers. It then
 * refreshes the adapter on the UI thread through NotifyAdapterRunnable.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class GroupMemberCheckAllCallback extends ResultCallback
{
	final SetGroupRoleActivity activity;

	GroupMemberCheckAllCallback(SetGroupRoleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{

		List<UserInfo> list = (List<UserInfo>) data;
		for (UserInfo userInfo : list)
		{
			userInfo.setCheck(true);
			activity.normalUsers.add(userInfo);
		}

		activity.runOnUiThread(new NotifyAdapterRunnable(this));
	}
}
