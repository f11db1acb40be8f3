/*
 * Handles the dialog button labelled for background updating: it sets owner.inBackground so later
 * progress goes to the notification, then reports onComplete and result 2.
 */
package com.caldario.zuoyelib.utils;

import android.content.DialogInterface;

class UpdateBackgroundListener implements DialogInterface.OnClickListener
{

	final AppUpdateDownloader owner;

	UpdateBackgroundListener(AppUpdateDownloader owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		owner.inBackground = true;
		if (owner.listener != null)
		{
			owner.listener.onComplete();
			owner.listener.onResult(2);
		}
	}
}
