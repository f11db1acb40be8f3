package com.caldario.xixin.modules.chat.ui;

import android.view.View;

/**
 * Click handler that calls showEdit(false).
 */
class BaseChatActivity_6
    implements android.view.View.OnClickListener
{

    BaseChatActivity_6(BaseChatActivity baseChatActivity)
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
