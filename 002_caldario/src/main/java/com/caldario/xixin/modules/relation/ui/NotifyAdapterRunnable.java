/*
 * Tells the set-role activity's adapter that its data changed. GroupMemberCheckAllCallback posts
 * this to the UI thread.
 */
package com.caldario.xixin.modules.relation.ui;

class NotifyAdapterRunnable implements Runnable
{
	final GroupMemberCheckAllCallback parent;

	NotifyAdapterRunnable(GroupMemberCheckAllCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.adapter.notifyDataSetChanged();
	}
}
