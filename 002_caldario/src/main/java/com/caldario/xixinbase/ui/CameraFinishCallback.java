/*
 * Finishes the CameraActivity it was built with whenever its callback is invoked.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ActionCallback;

class  CameraFinishCallback implements  ActionCallback{
	final CameraActivity activity;
	CameraFinishCallback(CameraActivity a){activity=a;}
	@Override
	public void callback() {
		activity.finish();
	}

}
