/*
 * Connects voice player events to the publish screen. Start and stop drive the voice animation,
 * progress and stop update the seconds text, and an error shows a file error toast.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.voice.VoicePlayerCallback;

class VoiceRecordCallback implements VoicePlayerCallback {
	
	final FCPublicActivity activity;
	
	VoiceRecordCallback(FCPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop(String mTime) {
		// The final length gets a trailing double quote as a seconds mark, so 12 shows as 12".
		// Progress text is shown without it.
		activity.voiceSecondsText.setText(mTime + "\"");
		activity.stopVoiceAnim();
	}

	@Override
	public void onStart() {
		activity.startVoiceAnim();
	}

	@Override
	public void onProgress(String mTime) {
		activity.voiceSecondsText.setText(mTime);
	}

	@Override
	public void onError() {
		activity.showToastError(R.string.file_is_error);
	}
}
