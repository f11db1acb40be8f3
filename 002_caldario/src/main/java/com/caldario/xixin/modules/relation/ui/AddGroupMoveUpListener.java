/*
 * Click handler that calls prepareMoveUp on the add-group activity's search box before calling the
 * activity's own moveUp, and logs each click at error level.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;

class AddGroupMoveUpListener implements View.OnClickListener
{
	final AddGroupActivity activity;

	AddGroupMoveUpListener(AddGroupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Logger.e("ljp", "moveUp();");
		activity.searchBox.prepareMoveUp();
		activity.moveUp();
	}
}
