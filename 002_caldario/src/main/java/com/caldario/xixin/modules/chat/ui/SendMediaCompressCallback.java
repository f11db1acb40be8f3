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
    public void compressPathArraysSuccessed(String retPathArrays[])
    {
    	activity.runOnUiThread(new SendCompressedMediaRunnable(this, retPathArrays));
    }
	final BaseChatActivity activity;
}
