/*
 * Updates list row views from the shared audio player's events for a BaseVoicePlayer. onPlayStart
 * promotes the pending view to the playing one, stops the previous row and records which VoiceInfo
 * is playing. onPlaying shows the remaining time on that row, and stop and onError set the row to
 * STOP and reset playingKey to noKey. Time and stop updates apply only while playingKey still
 * matches the recorded VoiceInfo.
 */
package com.caldario.xixinbase.modules.friendcircle.voice;

import com.caldario.libs.audio.player.AudioPromptListener;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.friendcircle.bean.VoiceInfo;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgHelper;
import com.caldario.xixinbase.modules.friendcircle.widget.VoiceState;

class VoicePlayListener implements AudioPromptListener{
	final BaseVoicePlayer owner;
	/**
	 * Tag of the latest start, kept so that later events can be matched to a key and a list
	 * position.
	 */
	VoiceInfo playingInfo;
	VoicePlayListener(BaseVoicePlayer owner){
		this.owner = owner;
	}
	@Override
	public void stop(Object tag) {
		if (playingInfo != null) {
			if (owner.playingKey.equals(playingInfo.getKey())) {
				// 正常结束
				owner.playingKey = owner.noKey;
				// The time text is rewritten only when the row's position is visible; the STOP
				// state below is set either way.
				if (owner.isPositionVisible(playingInfo.getPosition())) {
					int seconds = owner.roundSeconds(owner.audioPlayer.getDuration(),
							owner.durationSeconds);
					owner.playView.setTime(seconds + "\"");
				}
				owner.playView.setState(VoiceState.STOP);
			}
		}
	}
	
	@Override
	public void onReadPlayer(long duration, Object tag) {
		Logger.e("play", "onReadPlayer");
	}

	@Override
	public void onPlaying(long duration, long position) {
		Logger.e("play", "arg0 = " + duration + " arg1 = " + position);
		if (playingInfo != null && !owner.playingKey.equals(owner.noKey)
				&& playingInfo.getKey().equals(owner.playingKey)) {
			if (owner.isPositionVisible(playingInfo.getPosition())) {
				// The remaining time is capped at the stated length: with durationSeconds 5 and
				// 7000 ms left, 5000 ms is formatted.
				String s = MsgHelper.formatDuration(Math.min(owner.durationSeconds*1000,(duration - position)));
				owner.playView.setTime(s);
			}
		}
	}

	@Override
	public void onPlayStart(Object tag) {
		Logger.e("play", "onPlayStart ");
		// playingKey comes from the most recent request, not from tag. If tag is not a VoiceInfo,
		// playingInfo keeps its earlier value.
		owner.playingKey = owner.currentKey;
		if (owner.isVoiceInfo(tag)) {
			playingInfo = (VoiceInfo) tag;
		}
		if (owner.lastView != null) {
			owner.lastView.setState(VoiceState.STOP);
		}
		// The view from the last play call becomes playView and is also kept as lastView, so the
		// next start can set it to STOP.
		owner.playView = owner.pendingView;
		owner.playView.setState(VoiceState.PLAY);
		owner.lastView = owner.playView;
	}

	@Override
	public void onError(int what, Object tag) {
		Logger.e("play", "onError ");
		// noKey makes the key checks in stop and onPlaying fail, so no later event updates a row
		// for this voice.
		owner.playingKey = owner.noKey;
		if (owner.playView != null) {
			owner.playView.setState(VoiceState.STOP);
		}
		if (owner.lastView != null) {
			owner.lastView.setState(VoiceState.STOP);
		}
	}

	@Override
	public void onBuffer(Object tag, long percent, long total) {
		Logger.e("play", "onBuffer ");
	}

}
