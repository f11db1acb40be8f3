package com.caldario.xixinbase.util;

/** What a VoiceRecorder tells its screen while the talk button is held. */
public interface RecordStateListener {
	/** The finger moved up out of the button: letting go now cancels. */
	void onCancelAreaEntered();

	/** The finger came back: letting go now keeps the recording. */
	void onCancelAreaLeft();

	/** Back to the idle prompt. */
	void onRecordingReset();

	void onRecordingStarted();

	/** The recording ended (path of the MP3, whole seconds); isCanceled() says whether to drop it. */
	void onRecordingFinished(String path, int seconds);
}
