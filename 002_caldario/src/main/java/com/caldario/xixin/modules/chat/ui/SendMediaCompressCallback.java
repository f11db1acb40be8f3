package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.util.CompressCallback;

/**
 * Compression may finish off the UI thread, so the result is posted to it.
 */
class SendMediaCompressCallback extends CompressCallback
{

    SendMediaCompressCallback(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void compressPathArraysSuccessed(String as[])
    {
    	activity.runOnUiThread(new SendCompressedMediaRunnable(this, as));
    }
	final BaseChatActivity activity;
}
