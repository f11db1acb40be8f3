/*
 * Handles message codes on the activity's thread, and only while the activity is not finishing.
 * Code 0 shows the microphone and restarts timer code 1. Code 1 saves the recording in exam mode,
 * moves to the next question and clears the recording path. Code 9 feeds a non-NaN decibel value
 * to the microphone view.
 */
package com.caldario.homework.modules.dowork.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ListenSpeakMessageHandler extends Handler {
	final ListenSpeakWorkActivity activity;
	ListenSpeakMessageHandler(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!activity.isFinishing()) {
			switch (msg.what) {
				case 0:
					if (activity.microphone != null) {
						activity.microphone.setVisibility(View.VISIBLE);
					}
					// Dropping any pending code 1 before sending a new one keeps a single
					// countdown chain running.
					activity.timerHandler.removeMessages(1);
					activity.timerHandler.sendEmptyMessage(1);
					break;
				case 1:
					if (activity.flagType == 2) {
						activity.saveRecording();
					}
					activity.moveToNextQuestion();
					activity.recordFilePath = "";
					break;
				case 9:
					Bundle data = msg.getData();
					if (data != null) {
						double db = data.getDouble("db");
						if (activity.microphone != null && !Double.isNaN(db)) {
							activity.microphone.setRms(db);
						}
					}
					break;
				default:
					break;
			}
		}
	}
};
