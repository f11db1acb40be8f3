/*
 * Toggles video recording on each debounced click, stopping a running recorder or starting an idle
 * one, and relabels the button for the next action.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

 class  VideoRecordClickListener extends RepeatSafeClickListener{
	final VideoRecordActivity activity;
	VideoRecordClickListener(VideoRecordActivity a){
		super();
		activity=a;
	}
	@Override
	public void avertRepeatOnClick(View view) {
		if (activity.recorder.isRecording()) {
			activity.recorder.stopRecording();
			activity.recordButton.setText("录制");
		} else {
			activity.recorder.startRecording();
			activity.recordButton.setText("停止");
		}
	}
	
}
