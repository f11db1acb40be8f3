/*
 * Forwards events from the shared audio player to a ListVoicePlayer's VoicePlayerCallback, turning
 * durations into text. It shares the owner's stopping flag: onPlayStart clears it, stop sets it,
 * and onPlaying reports progress only while it is clear.
 */
package com.caldario.xixinbase.modules.friendcircle.voice;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;

class ListPlayListener implements AudioPromptListener{
	final ListVoicePlayer owner;
	ListPlayListener(ListVoicePlayer player){
		this.owner = player;
	}
	@Override
	public void stop(Object tag) {
		// Setting this first means progress events that arrive after the stop no longer reach the
		// callback.
		owner.stopping = true;
		AudioPromptPlayer audioPromptPlayer = AudioPromptPlayer.getInstance();
		if (audioPromptPlayer != null) {
			// Reports the player's length in seconds, unless it is within 2 seconds of
			// owner.lastSecond, in which case lastSecond is reported.
			int seconds = owner.roundSeconds(audioPromptPlayer.getDuration(), owner.lastSecond);
			if (owner.playerCallback != null) {
				owner.playerCallback.onStop(seconds + "");
			}
		}

	}

	@Override
	public void onReadPlayer(long duration, Object tag) {
	}

	@Override
	public void onPlaying(long duration, long position) {
		if (!owner.stopping) {
			if (owner.playerCallback != null) {
				// The text shows the remaining time, duration minus position.
				owner.playerCallback.onProgress(MsgHelper.formatDuration(duration - position));
			}
		}

	}

	@Override
	public void onPlayStart(Object tag) {
		owner.stopping = false;
		if (owner.playerCallback != null) {
			owner.playerCallback.onStart();
		}
	}

	@Override
	public void onError(int what, Object tag) {
		if (owner.playerCallback != null) {
			owner.playerCallback.onError();
		}

	}

	@Override
	public void onBuffer(Object tag, long percent, long total) {
	}

}
