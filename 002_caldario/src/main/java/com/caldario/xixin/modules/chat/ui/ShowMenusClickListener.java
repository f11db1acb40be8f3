package com.caldario.xixin.modules.chat.ui;

import android.view.View;

/**
 * Click handler that closes the menus via showMenus(false).
 */
class ShowMenusClickListener
    implements android.view.View.OnClickListener
{

    ShowMenusClickListener(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void onClick(View view)
    {
    	activity.showMenus(false);
    }
	private final BaseChatActivity activity;
}
