/*
 * Finishes the CameraActivity it was built with when its callback fires, for use as a dialog
 * action.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ActionCallback;

 class  CameraDismissCallback implements ActionCallback{
	final CameraActivity activity;
	CameraDismissCallback(CameraActivity a){activity=a;}

	@Override
	public void callback() {
		activity.finish();
	}

}
