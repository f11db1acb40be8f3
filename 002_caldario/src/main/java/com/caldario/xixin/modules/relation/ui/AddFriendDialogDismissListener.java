/*
 * Dialog button handler that closes the dialog it belongs to, whichever button index is passed.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

class AddFriendDialogDismissListener implements DialogInterface.OnClickListener
{
	final AddFriendActivity activity;

	AddFriendDialogDismissListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
