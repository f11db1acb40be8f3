package com.caldario.xixin.modules.chat.ui;

import android.view.ViewTreeObserver;

/**
 * One-time layout hook that sets up panels once sizes are known.
 */
class ChatLayoutReadyListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    ChatLayoutReadyListener(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void onGlobalLayout()
    {
        // Menus are set up only for session types 16 and 17.
        if (activity.mSession.getSessionType() == 17 || activity.mSession.getSessionType() == 16)
            activity.menuContainer.collapseOpenMenus();
        activity.toolsLayout.resetPosition();
        // Removed after the first call so setup runs once.
        activity.removeObser(this);
    }
	private final BaseChatActivity activity;
}
