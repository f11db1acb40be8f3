/*
 * Handler for SideBar: what 0 hides hintView when one exists, other codes do nothing, and every
 * message then goes to the base handleMessage.
 */
package com.caldario.xixinbase.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SideBarHandler extends Handler
{
	final SideBar sideBar;

	SideBarHandler(SideBar paramSideBar)
	{
		super();
		this.sideBar = paramSideBar;
	}

	@Override
	public void handleMessage(Message paramMessage)
	{
		switch (paramMessage.what)
		{
		case 0:
			if (this.sideBar.hintView != null)
				this.sideBar.hintView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
