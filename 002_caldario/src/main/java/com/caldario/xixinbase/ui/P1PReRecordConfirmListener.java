package com.caldario.xixinbase.ui;

import android.content.DialogInterface;

import com.caldario.xixinbase.R;

/** Recording again was confirmed: the last recording is dropped and a new one starts. */
class P1PReRecordConfirmListener implements DialogInterface.OnClickListener {
	final P1PActivity activity;

	P1PReRecordConfirmListener(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.videoPath = null;
		activity.mediaDuration = -1L;
		activity.previewBtn.setEnabled(false);
		activity.recorderBtn.setText(R.string.graff_recorder);
		activity.videoState = 1;
		activity.toggleRecord(true);
	}
}
