/*
 * Queries the media store for images sorted by DATE_TAKEN, newest first. It decodes the first
 * row's file at a reduced size and posts LastPhotoSetTask to show it in lastPhotoView. An empty
 * result only closes the cursor; a null cursor posts LastPhotoEmptyTask.
 */
package com.caldario.zuoyelib.ui;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.caldario.libs.utils.BitmapUtil;

/**
 * Load last photo in background thread
 */
class LastPhotoLoadTask implements Runnable {

    final CameraActivity activity;

    LastPhotoLoadTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " desc");
        if (cursor != null) {
            cursor.moveToFirst();
            // getCount is checked after moveToFirst, so reading row 0 happens only when a row
            // exists.
            if (cursor.getCount() > 0) {
                String mImgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // The cursor is closed before decoding, since only the path is needed from it.
                cursor.close();
                final Bitmap bitmap = BitmapUtil.decodeSampledFile(mImgPath,
                        activity.lastPhotoView.getWidth() == 0 ? 50 : activity.lastPhotoView.getWidth());
                activity.runOnUiThread(new LastPhotoSetTask(this, bitmap));
            } else {
                cursor.close();
            }
        } else {
            activity.runOnUiThread(new LastPhotoEmptyTask(this));
        }
    }
}
