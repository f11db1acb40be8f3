package com.caldario.xixinbase.ui;

import android.widget.Chronometer;

import java.util.Locale;

/** Shows the recording's running time as HH:mm:ss, one second per tick. */
class P1PChronometerTickListener implements Chronometer.OnChronometerTickListener {
	final P1PActivity activity;

	P1PChronometerTickListener(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChronometerTick(Chronometer chronometer) {
		long s = ++activity.elapsedTime;
		chronometer.setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
	}
}
