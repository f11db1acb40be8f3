package com.caldario.xixin.modules.chat.ui;

import android.view.View;

/**
 * Click handler that calls showEdit(false).
 */
class ShowEditClickListener
    implements android.view.View.OnClickListener
{

    ShowEditClickListener(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void onClick(View view)
    {
    	activity.showEdit(false);
    }
	private final BaseChatActivity activity;
}
