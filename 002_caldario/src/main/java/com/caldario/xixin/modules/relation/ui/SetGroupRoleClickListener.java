/*
 * Repeat-safe click listener for the set-role screen that holds the activity; its click handler
 * takes no action.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SetGroupRoleClickListener extends RepeatSafeClickListener
{
	final SetGroupRoleActivity activity;

	SetGroupRoleClickListener(SetGroupRoleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View view)
	{
	}
}
