/*
 * Dialog action for a failed capture: finishes the activity reached through the capture callback
 * it holds.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ActionCallback;

 class  CameraFailureFinishCallback implements  ActionCallback{
	final CameraCaptureCallback listener;
	
	CameraFailureFinishCallback(CameraCaptureCallback c){listener=c;}
	@Override
	public void callback() {
		listener.activity.finish();
	}

}
