/*
 * Handles a tap on the camera option: it closes the action sheet, creates a media file and opens
 * the system camera with it.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.MediaUtil;

class CameraClickListener implements View.OnClickListener {

	final WriteShuoShuoActivity activity;

	CameraClickListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideActionSheet();
		// The file is stored on the activity before the jump, so it is still known when the camera
		// returns.
		activity.pendingPhotoFile = MediaUtil.createMediaFile(0);
		ActivityJumper.jumpToSystemCamera(activity,
				activity.pendingPhotoFile, 1);
	}
}
