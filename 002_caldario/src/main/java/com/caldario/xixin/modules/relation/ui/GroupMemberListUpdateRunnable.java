/*
 * Replaces the activity's admin list with the given list. It then calls loadManagers, refreshes
 * the adapter and hides the progress bar, in that order.
 */
package com.caldario.xixin.modules.relation.ui;

import java.util.List;

class GroupMemberListUpdateRunnable implements Runnable
{
	final SetGroupRoleActivity activity;
	final List list;

	GroupMemberListUpdateRunnable(SetGroupRoleActivity activity, List list)
	{
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run()
	{
		activity.admins.clear();
		activity.admins.addAll(list);
		activity.loadManagers();
		activity.adapter.notifyDataSetChanged();
		activity.hideMiddleProgressBar();
	}
}
