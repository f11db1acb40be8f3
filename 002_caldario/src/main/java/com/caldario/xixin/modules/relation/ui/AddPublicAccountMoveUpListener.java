/*
 * Click handler that calls prepareMoveUp on the public-account activity's search box before
 * calling the activity's moveUp, and logs each click at error level.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;

class AddPublicAccountMoveUpListener implements View.OnClickListener
{
	final AddPublicAccountActivity activity;

	AddPublicAccountMoveUpListener(AddPublicAccountActivity activity)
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
