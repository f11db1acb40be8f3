package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.util.CompressCallback;

/**
 * Compression may finish off the UI thread, so the result is posted to it.
 */
class BaseChatActivity_31 extends CompressCallback
{

    BaseChatActivity_31(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void compressPathArraysSuccessed(String as[])
    {
    	activity.runOnUiThread(new BaseChatActivity_31_1(this, as));
    }
	final BaseChatActivity activity;
}
