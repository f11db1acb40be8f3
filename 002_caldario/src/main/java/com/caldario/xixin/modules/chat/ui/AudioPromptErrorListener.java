package com.caldario.xixin.modules.chat.ui;

import com.caldario.libs.audio.player.AudioPromptListener;

/**
 * Playback listener that only records errors; every other callback does nothing.
 */
class AudioPromptErrorListener
    implements AudioPromptListener
{

    AudioPromptErrorListener(BaseChatActivity baseChatActivity)
    {
    	this.activity=baseChatActivity;
    }

    @Override
    public void onBuffer(Object obj, long l, long l1)
    {
    }

    @Override
    public void onError(int i, Object obj)
    {
    	// Only sets the flag; nothing here stops playback or notifies the user.
    	activity.isError = true;
    }

    @Override
    public void onPlayStart(Object obj)
    {
    }

    @Override
    public void onPlaying(long l, long l1)
    {
    }

    @Override
    public void onReadPlayer(long l, Object obj)
    {
    }

    @Override
    public void stop(Object obj)
    {

    }
	private final BaseChatActivity activity;
}
