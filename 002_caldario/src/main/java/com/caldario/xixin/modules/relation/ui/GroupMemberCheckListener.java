/*
 * Toggles the check flag on a tapped member and keeps normalUsers in step with it.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.UserInfo;

class GroupMemberCheckListener implements AdapterView.OnItemClickListener
{
	final SetGroupRoleActivity activity;

	GroupMemberCheckListener(SetGroupRoleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		UserInfo userInfo = (UserInfo) adapterView.getItemAtPosition(position);
		userInfo.setCheck(!userInfo.isCheck());
		Logger.debug("debug", "userInfo:" + userInfo.isCheck());
		// The flag is read after the toggle, so a member who was unchecked is now checked and is
		// added. A member who was checked is removed.
		if (userInfo.isCheck())
		{
			activity.normalUsers.add(userInfo);
		}
		else
		{
			activity.normalUsers.remove(userInfo);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
