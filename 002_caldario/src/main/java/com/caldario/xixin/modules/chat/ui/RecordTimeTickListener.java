package com.caldario.xixin.modules.chat.ui;

import android.widget.Chronometer;

class RecordTimeTickListener
    implements android.widget.Chronometer.OnChronometerTickListener
{

    RecordTimeTickListener(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer)
    {
        // Chronometer ticks once a second, so recording ends itself after 60 ticks, about one
        // minute.
        activity.mStrMediaTime++;
        if (activity.mStrMediaTime >= 60L)
            activity.completeRecorde();
    }
	private final BaseChatActivity activity;
}
