package com.caldario.zuoyelib.widget.voiceview;

/**
 * Told when the user deletes the recording shown in a PlayVoiceView.
 */
public interface DelBtnCallbackListener {
	void onDelete();
}
