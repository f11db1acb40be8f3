package com.caldario.xixinbase.ui;

import android.content.DialogInterface;

/** Leaving a recording was confirmed: it is dropped; then the camera opens again or the screen closes. */
class P1PBackConfirmListener implements DialogInterface.OnClickListener {
	final P1PActivity activity;
	final boolean retakePhoto;

	P1PBackConfirmListener(P1PActivity activity, boolean retakePhoto) {
		this.activity = activity;
		this.retakePhoto = retakePhoto;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.videoState == 2) {
			activity.toggleRecord(false);
		}
		activity.resetPallete();
		if (retakePhoto) {
			activity.jumpToTakePhoto();
		} else {
			activity.finish();
		}
	}
}
