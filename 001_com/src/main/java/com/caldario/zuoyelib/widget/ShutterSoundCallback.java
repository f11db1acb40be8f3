/*
 * Shutter callback passed to takePicture; when the shutter fires it only writes a debug log entry.
 */
package com.caldario.zuoyelib.widget;

import android.hardware.Camera;
import android.util.Log;

class ShutterSoundCallback implements Camera.ShutterCallback
{
	private final CameraManager instance;

	ShutterSoundCallback(CameraManager manager)
	{
		this.instance = manager;
	}

	@Override
	public void onShutter()
	{
		Log.d("camera", "onShutter'd");
	}
}
