/*
 * Reload hook bound to the add-group activity; its reload method takes no action.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.libs.utils.Reloadable;

class ReloadCallback implements Reloadable
{
	final AddGroupActivity activity;

	ReloadCallback(AddGroupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void reload()
	{
	}
}
