/*
 * OK handler for the address-book confirmation dialog. It reaches the add-friend activity through
 * the parent click listener and requests user info for the current user's id.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

class AddressBookConfirmListener implements DialogInterface.OnClickListener
{
	final AddFriendClickListener parent;

	AddressBookConfirmListener(AddFriendClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		parent.activity.requestUserInfo(parent.activity.getUserInfo()
				.getUserId());
	}
}
