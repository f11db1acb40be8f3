package com.caldario.xixinbase.modules.friendcircle.voice;

public interface VoicePlayerCallback {
	void onStart();

	/**
	 * The seconds arrive as a string, e.g. "5", already rounded by roundSeconds.
	 */
	void onStop(String seconds);

	void onError();
	/**
	 * The time is text produced by MsgHelper.formatDuration.
	 */
	void onProgress(String time);
}
