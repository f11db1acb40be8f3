/*
 * Drives the compose screen's voice UI from player events. Start begins the animation, progress
 * shows the seconds text, stop shows the final seconds and stops the animation, and an error shows
 * a file error toast.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.voice.VoicePlayerCallback;

class VoiceRecorderListener implements VoicePlayerCallback {

	final WriteShuoShuoActivity activity;

	VoiceRecorderListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop(String seconds) {
		// A double-quote mark is appended, so "5" is shown as 5".
		activity.voiceSecText.setText(seconds + "\"");
		activity.stopVoiceAnimation();
	}

	@Override
	public void onStart() {
		activity.startVoiceAnimation();
	}

	@Override
	public void onProgress(String secs) {
		activity.voiceSecText.setText(secs);
	}

	@Override
	public void onError() {
		activity.showToastError(R.string.file_is_error);
	}
}
