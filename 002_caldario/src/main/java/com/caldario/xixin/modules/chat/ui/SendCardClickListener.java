package com.caldario.xixin.modules.chat.ui;

import android.content.DialogInterface;

import com.caldario.xixinbase.modules.chat.bean.CardInfo;

/**
 * Dialog button handler that sends the given card; the button index is not checked.
 */
class SendCardClickListener
    implements android.content.DialogInterface.OnClickListener
{

    SendCardClickListener(BaseChatActivity baseChatActivity, CardInfo cardInfo)
    {
    	this.activity=baseChatActivity;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	activity.sendMessageData(cardInfo);
    }
    private final CardInfo cardInfo;
	private final BaseChatActivity activity;
}
