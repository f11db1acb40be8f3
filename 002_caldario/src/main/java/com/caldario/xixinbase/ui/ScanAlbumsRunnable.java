/*
 * Builds the SelectPhotoActivity's album list from the MediaStore. It queries the paths of JPEG
 * and PNG images, newest first. Each parent directory not yet seen becomes an ImageAlbum, counted
 * by listing the directory with AlbumImageFilter, while the total count and the largest directory
 * are tracked. At the end scannedDirs is cleared and the activity's handler is messaged.
 */
package com.caldario.xixinbase.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.ImageAlbum;

import java.io.File;

class ScanAlbumsRunnable implements Runnable {
    final SelectPhotoActivity activity;

    ScanAlbumsRunnable(SelectPhotoActivity activity) {
        this.activity = activity;
    }
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();
        // Only DATA is selected, so column 0 holds each image's file path; the three MIME types
        // bind to the three placeholders in order.
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{
                        MediaStore.Images.Media.DATA}, MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (mCursor != null) {
            Logger.info("TAG", "" + mCursor.getCount());
            String firstImage = null;
            while (mCursor.moveToNext()) {
                String path = mCursor.getString(0);
                Log.e("TAG", path);
                if (firstImage == null)
                    firstImage = path;
                File parentFile = new File(path).getParentFile();
                if (parentFile == null)
                    continue;
                String dirPath = parentFile.getAbsolutePath();
                // The cursor returns one row per image, so scannedDirs makes each directory count
                // only once.
                if (activity.scannedDirs.contains(dirPath)) {
                    continue;
                } else {
                    activity.scannedDirs.add(dirPath);
                }
                ImageAlbum imageBucket = new ImageAlbum();
                imageBucket.setDir(dirPath);
                String[] list = null;
                int picSize = 0;
                // The count comes from listing the directory on disk, not from the cursor rows,
                // and a null or empty listing skips the directory.
                list = parentFile.list(new AlbumImageFilter(this));
                if (list != null) {
                    picSize = list.length;
                }
                if (picSize == 0) {
                    continue;
                }
                activity.totalCount += picSize;
                // The cover is the last name in the listing, and File.list does not guarantee any
                // order.
                imageBucket.setFirstImagePath(dirPath + "/" + list[list.length - 1]);
                imageBucket.setCount(picSize);
                activity.albums.add(imageBucket);
                // Only a strictly larger count replaces maxDirectory, so on a tie the directory
                // seen first stays.
                if (picSize > activity.maxCount) {
                    activity.maxCount = picSize;
                    activity.maxDirectory = parentFile;
                }
            }
            mCursor.close();
        }
        // scannedDirs is dropped once the cursor loop ends.
        activity.scannedDirs = null;
        // tells the handler that the albums are loaded
        activity.handler.sendEmptyMessage(272);
    }
}
