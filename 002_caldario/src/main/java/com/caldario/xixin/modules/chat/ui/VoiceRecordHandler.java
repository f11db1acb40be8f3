package com.caldario.xixin.modules.chat.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.tp.mobile.R;

/**
 * Handles what 9 (volume level) and what 1 (send recorded voice).
 */
class VoiceRecordHandler extends Handler
{

    VoiceRecordHandler(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what == 9)
        {
            double decibels = message.getData().getDouble("db");
            // Eight level images, each band including its lower bound, e.g. 33.0 dB gives laba2.
            if (decibels < 25.0D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba0);
                return;
            }
            if (decibels >= 25D && decibels < 31D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba1);
                return;
            }
            if (decibels >= 31D && decibels < 35D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba2);
                return;
            }
            if (decibels >= 35D && decibels < 39D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba3);
                return;
            }
            if (decibels >= 39D && decibels < 45D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba4);
                return;
            }
            if (decibels >= 45D && decibels < 50D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba5);
                return;
            }
            if (decibels >= 50D && decibels < 55D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba6);
                return;
            }
            // A NaN level matches no band and leaves the image unchanged.
            if (decibels >= 55D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba7);
                return;
            }
        } else
        if (message.what == 1)
            activity.sendVoice();
    }
	private final BaseChatActivity activity;
}
