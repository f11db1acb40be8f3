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
    public void onBuffer(Object tag, long percent, long total)
    {
    }

    @Override
    public void onError(int what, Object tag)
    {
    	// Only sets the flag; nothing here stops playback or notifies the user.
    	activity.isError = true;
    }

    @Override
    public void onPlayStart(Object tag)
    {
    }

    @Override
    public void onPlaying(long duration, long position)
    {
    }

    @Override
    public void onReadPlayer(long duration, Object tag)
    {
    }

    @Override
    public void stop(Object tag)
    {

    }
	private final BaseChatActivity activity;
}
