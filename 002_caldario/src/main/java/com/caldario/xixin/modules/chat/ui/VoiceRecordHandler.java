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
            double d = message.getData().getDouble("db");
            // Eight level images, each band including its lower bound, e.g. 33.0 dB gives laba2.
            if (d < 25.0D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba0);
                return;
            }
            if (d >= 25D && d < 31D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba1);
                return;
            }
            if (d >= 31D && d < 35D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba2);
                return;
            }
            if (d >= 35D && d < 39D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba3);
                return;
            }
            if (d >= 39D && d < 45D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba4);
                return;
            }
            if (d >= 45D && d < 50D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba5);
                return;
            }
            if (d >= 50D && d < 55D)
            {
            	activity.ivMicro.setBackgroundResource(R.drawable.laba6);
                return;
            }
            // A NaN level matches no band and leaves the image unchanged.
            if (d >= 55D)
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
