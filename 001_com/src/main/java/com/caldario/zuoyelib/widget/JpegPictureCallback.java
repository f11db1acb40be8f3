/*
 * Receives the JPEG bytes from takePicture and decodes a downsampled Bitmap with BitmapUtil. It
 * then passes the bitmap and then the raw bytes to the manager's current listener.
 */
package com.caldario.zuoyelib.widget;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;

import com.caldario.libs.utils.BitmapUtil;

class JpegPictureCallback implements Camera.PictureCallback
{
	private final CameraManager instance;

	JpegPictureCallback(CameraManager manager)
	{
		this.instance = manager;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera)
	{
		try
		{
			Bitmap bitmap = null;
			// Null data still reaches the listener, as a null bitmap and null bytes. Exceptions
			// are printed, and the log line runs either way.
			if (data != null)
			{
				bitmap = BitmapUtil.decodeSampledBytes(data, 500);
			}
			if (instance.callback != null)
			{
				instance.callback.onBitmapCaptured(bitmap);
				instance.callback.onJpegCaptured(data);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Log.d("camera", "onPictureTaken - jpeg");
	}
}
