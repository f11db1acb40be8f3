package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.util.CompressCallback;

/**
 * Compression may finish off the UI thread, so the result is posted to it.
 */
class BaseChatActivity$31 extends CompressCallback
{

    BaseChatActivity$31(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void compressPathArraysSuccessed(String as[])
    {
    	activity.runOnUiThread(new BaseChatActivity$31$1(this, as));
    }
	final BaseChatActivity activity;
}
