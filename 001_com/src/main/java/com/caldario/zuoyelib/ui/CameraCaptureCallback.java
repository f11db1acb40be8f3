/*
 * Handles camera capture results for CameraActivity. A captured bitmap is rotated, saved to the
 * photo directory, and its path is handed to choosePhotoPath. A null bitmap or a failed capture
 * shows a confirm dialog whose confirm finishes the activity. The capture button is re-enabled on
 * every path except a failure that arrives while the activity is finishing.
 */
package com.caldario.zuoyelib.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.BitmapUtil;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.utils.StorageUtils;
import com.caldario.zuoyelib.widget.CameraCaptureListener;

/**
 * Camera takepicture callback
 */
class CameraCaptureCallback extends CameraCaptureListener {

    final CameraActivity activity;

    CameraCaptureCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCaptured(Bitmap bitmap) {
        super.onBitmapCaptured(bitmap);
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // The front camera turns -90 degrees and the back camera 90, so a 640x480 frame comes
            // out 480x640.
            matrix.setRotate(activity.isFrontCamera() ? -90 : 90);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // The source is recycled once the rotated copy exists, and the rotated one once it is
            // saved, so neither stays in memory.
            bitmap.recycle();
            String path = BitmapUtil.saveBitmap(rotated, StorageUtils.getPhotoDir());
            rotated.recycle();
            activity.choosePhotoPath(path);
        } else {
            Logger.info("camera", "takepicture failed");
            // Passing null tells the activity that no photo came back.
            activity.choosePhotoPath(null);
            StorageUtils.showConfirmDialog(activity,
                    StringResources.hint,
                    StringResources.no_camera_permission,
                    StringResources.confirm_finish,
                    new CameraFirstDialogListener(this));
        }
        activity.captureButton.setEnabled(true);
    }

    @Override
    public void onCaptureFailed() {
        // Once the activity is finishing, no dialog is shown and the button stays disabled.
        if (!activity.isFinishing()) {
            StorageUtils.showConfirmDialog(activity,
                    StringResources.hint,
                    StringResources.no_camera_permission,
                    StringResources.confirm_finish,
                    new CameraSecondDialogListener(this));
            activity.captureButton.setEnabled(true);
        }
    }
}
