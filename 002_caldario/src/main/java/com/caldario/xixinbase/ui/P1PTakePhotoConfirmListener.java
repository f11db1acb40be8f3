package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ActionCallback;
import com.caldario.xixinbase.util.ActivityJumper;

/** "Take a picture" during a recording was confirmed: the recording stops, the camera opens. */
class P1PTakePhotoConfirmListener implements ActionCallback {
	final P1PActivity activity;

	P1PTakePhotoConfirmListener(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback() {
		activity.toggleRecord(false);
		activity.resetPallete();
		ActivityJumper.jumpToCamera(activity, activity.getIntent().getIntExtra("GO_BACK_ID", BaseActivity.DEF_GO_BACK), 1);
	}
}
