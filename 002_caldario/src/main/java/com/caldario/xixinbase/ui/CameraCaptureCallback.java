/*
 * Receives a CameraActivity's capture result. On success it rotates the frame a quarter turn,
 * saves it to the image directory and passes the saved path to the activity. On failure, or when
 * the capture delivers no bitmap, it shows a confirm dialog whose action finishes the activity. In
 * every path except a failure while the activity is finishing, the take-photo view is enabled
 * again afterward.
 */
package com.caldario.xixinbase.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.caldario.libs.utils.BitmapUtil;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.TakePictureCallback;

 class  CameraCaptureCallback extends TakePictureCallback{
	
	CameraCaptureCallback(CameraActivity a){activity=a;}
	final CameraActivity activity;
	
	@Override
	public void onFailed() {
		// A finishing activity gets no dialog and its button is left as it is.
		if (activity.isFinishing()) {
			return;
		}
		FileStorage.showConfirmDialog(activity, StringIds.tips, StringIds.no_camera_permission, StringIds.confirm_finish,
				new CameraFailureFinishCallback(this));
		activity.takePhotoView.setEnabled(true);
	}
	
	@Override
	public void onPictureTaken(Bitmap bitmap) {
		super.onPictureTaken(bitmap);
		String imagePath = null;
		if (bitmap != null) {
			Matrix m = new Matrix();
			// The front camera turns -90 degrees and the back camera 90; either way the dimensions
			// swap, so a 640x480 frame becomes 480x640.
			m.setRotate(activity.isFrontCamera() ? -90 : 90);
			Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			// The source is recycled once the rotated copy exists, and the copy is recycled after
			// saving, so only the path leaves this method.
			bitmap.recycle();
			imagePath = BitmapUtil.saveBitmap(rotateBitmap, FileStorage.getImageDir());
			rotateBitmap.recycle();
			activity.handleImagePath(imagePath);
		} else {
			Logger.debug("camera", "takepicture failed");
			activity.handleImagePath(null);
			FileStorage.showConfirmDialog(activity, StringIds.tips, StringIds.no_camera_permission, StringIds.confirm_finish,
					new CameraRetakeFinishCallback(this));
		}
		activity.takePhotoView.setEnabled(true);
	}

}
