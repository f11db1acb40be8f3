/*
 * Capture result receiver. The JPEG and bitmap handlers do nothing by default, so a subclass must
 * only implement onCaptureFailed.
 */
package com.caldario.zuoyelib.widget;

import android.graphics.Bitmap;

public abstract class CameraCaptureListener
{
	public void onJpegCaptured(byte[] data)
	{};

	public void onBitmapCaptured(Bitmap bitmap)
	{};

	public abstract void onCaptureFailed();
}
