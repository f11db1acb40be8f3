/*
 * Dialog action used when a capture returns no bitmap: finishes the activity owned by the capture
 * callback it holds.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ActionCallback;

 class  CameraRetakeFinishCallback implements  ActionCallback{
	final CameraCaptureCallback listener;
	
	CameraRetakeFinishCallback(CameraCaptureCallback c){listener=c;}

	@Override
	public void callback() {
		listener.activity.finish();
	}
}
