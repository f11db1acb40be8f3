package com.caldario.xixinbase.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.xixinbase.R;

/** The recorder's messages during a P1P recording: 9 carries the voice level (Bundle "db"), shown by the microphone. */
class P1PRecordHandler extends Handler {
	private static final int[] LEVELS = { R.drawable.laba0, R.drawable.laba1, R.drawable.laba2, R.drawable.laba3,
			R.drawable.laba4, R.drawable.laba5, R.drawable.laba6, R.drawable.laba7 };
	final P1PActivity activity;

	P1PRecordHandler(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 9 || activity.microImage == null) {
			return;
		}
		double db = msg.getData().getDouble("db");
		// 25 dB and below shows the quiet picture, each further 5 dB one step louder.
		int step = db < 25 ? 0 : (int) Math.min(LEVELS.length - 1, 1 + (db - 25) / 5);
		activity.microImage.setBackgroundResource(LEVELS[step]);
	}
}
