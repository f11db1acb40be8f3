package com.caldario.xixinbase.ui;

import android.view.View;

/** The P1P tool buttons (pen, eraser, clear, record, photo, album, preview, send) go to the screen. */
class P1PMenuClickListener implements View.OnClickListener {
	final P1PActivity activity;

	P1PMenuClickListener(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onToolClick(v);
	}
}
