package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener
{
	final AddFriendActivity activity;

	DismissDialogListener2(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Only closes the dialog. The pressed button makes no difference.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
