package com.caldario.xixinbase.ui;

import android.widget.SeekBar;

/** The pen popup's size bar: pen and eraser widths follow it. */
class P1PPenSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
	final P1PActivity activity;

	P1PPenSizeChangeListener(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.penSize = progress;
		// toggleRecord applies takePhotoPenSize while recording and recordPenSize after it
		if (activity.videoState == 2) {
			activity.takePhotoPenSize = progress;
		} else {
			activity.recordPenSize = progress;
		}
		activity.pallete.setWidth(activity.penWidth(progress));
		activity.pallete.setEaserWidth(activity.eraserWidth(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.dismissPopups();
	}
}
