/*
 * Camera option of the publish screen's picture menu: closes the menu, creates a new media file
 * and opens the system camera with it.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.MediaUtil;

class PublicCameraClickListener implements View.OnClickListener {
	
	final FCPublicActivity activity;
	
	PublicCameraClickListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissPicMenu();
		// The file is stored on the activity before the jump, so it is still held there when the
		// camera returns.
		activity.cameraFile = MediaUtil.createMediaFile(0);
		ActivityJumper.jumpToSystemCamera(activity, activity.cameraFile, 1);
	}
}
