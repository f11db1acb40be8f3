package com.caldario.xixinbase.util;

import android.graphics.Bitmap;

/**
 * Receives the picture CameraHelper.capture took, or hears that it failed.
 */
public abstract class TakePictureCallback {
	public void onPictureTaken(Bitmap bitmap) {
	}

	public void onFailed() {
	}
}
