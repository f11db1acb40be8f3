package com.caldario.xixinbase.util;

/**
 * Told by VideoRecorder how a recording goes: the seconds left, the saved file or an error.
 */
public interface RecorderListener {
	void onVideoSaved(String videoPath);

	void onRecordError();

	void onCountdownTick(int time);
}
