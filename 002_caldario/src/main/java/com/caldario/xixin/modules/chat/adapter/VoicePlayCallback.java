/*
 * Audio listener that drives the adapter's shared playback state: playStatus, playingSide,
 * playingAnimation, playingVolumeView, playingTimeView and playingMessage. Those fields must refer
 * to the bubble that is currently playing when events arrive, because every update writes to them
 * rather than to views held here. Start, read and buffer events are ignored.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.util.AddressDatabase;

class VoicePlayCallback implements AudioPromptListener
{
	final long duration;
	final MessageListAdapter chat;

	VoicePlayCallback(final MessageListAdapter chat, final long duration)
	{
		this.chat = chat;
		this.duration = duration;
	}

	@Override
	public void stop(Object tag)
	{
		// Stop clears playStatus and the side to 0 and stops the animation. The volume icon is
		// reset to the left or right resting image for side 1 or 2; side 0 leaves the icon
		// unchanged.
		chat.playStatus = 0;
		chat.playingAnimation.stop();
		// 1: left bubble, 2: right bubble
		if (chat.playingSide == 1)
		{
			chat.playingVolumeView
					.setImageResource(R.drawable.voice_chatcontent_left_volume_normal);
		}
		else if (chat.playingSide == 2)
		{
			chat.playingVolumeView
					.setImageResource(R.drawable.voice_chatcontent_right_volume_normal);
		}
		// The constructor's duration is formatted unscaled, unlike onPlaying below.
		chat.playingTimeView
				.setText(AddressDatabase.formatDuration(
						(int) duration));
		chat.playingSide = 0;
	}

	@Override
	public void onReadPlayer(long readed, Object tag)
	{ /* empty*/ }

	@Override
	public void onPlaying(long playing, long all)
	{
		// all is divided by 1000 before formatting: 65000 becomes 65.
		chat.playingTimeView
				.setText(AddressDatabase.formatDuration(
						(int) (all / 1000)));
	}

	@Override
	public void onPlayStart(Object tag)
	{ /* empty*/ }

	@Override
	public void onError(int what, Object tag)
	{
		// Error handling reads the duration from the playing message instead of the stored field,
		// so playingMessage must be non-null and its content a MediaInfo.
		MediaInfo mediaInfo = (MediaInfo) chat.playingMessage
				.getMsgContent();
		chat.playingTimeView
				.setText(AddressDatabase.formatDuration(
						(int) mediaInfo.getMediaDuration()));
	}

	@Override
	public void onBuffer(Object tag, long countLen, long sumLen)
	{ /* empty*/ }
};
