/*
 * Raw-image step of takePicture. It only logs, so capture data reaches listeners through
 * JpegPictureCallback alone.
 */
package com.caldario.zuoyelib.widget;

import android.hardware.Camera;
import android.util.Log;

class RawPictureCallback implements Camera.PictureCallback
{
	private final CameraManager instance;

	RawPictureCallback(CameraManager manager)
	{
		this.instance = manager;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera)
	{
		Log.d("camera", "onPictureTaken - raw");
	}
}
