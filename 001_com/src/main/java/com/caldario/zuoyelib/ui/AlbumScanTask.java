/*
 * A Runnable that queries the media store for JPEG and PNG images and builds one ImageAlbum per
 * parent directory into SelectPhotoActivity's albums list. It writes straight into the activity's
 * fields: selectedSet records directories already seen, imageCount adds up files, and
 * dirImageCount and currentDir track the directory holding the most images. When the scan ends it
 * drops selectedSet and sends message 0x110 to the activity's handler, which SelectPhotoHandler
 * answers.
 */
package com.caldario.zuoyelib.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.bean.ImageAlbum;

import java.io.File;

/**
 * Scan images in background thread
 */
class AlbumScanTask implements Runnable {

    final SelectPhotoActivity activity;

    AlbumScanTask(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();

        // The selection ORs three MIME types. Rows come newest-modified first, so albums are added
        // in the order their newest image appears.
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (mCursor != null) {
            Logger.info("TAG", mCursor.getCount() + "");

            String firstImagePath = null;

            while (mCursor.moveToNext()) {
                String path = mCursor.getString(0);
                Log.e("TAG", path);
                if (firstImagePath == null) {
                    firstImagePath = path;
                }
                File parentFile = new File(path).getParentFile();
                if (parentFile == null)
                    continue;
                String dirPath = parentFile.getAbsolutePath();
                ImageAlbum album;
                int picSize;
                // Each directory is handled once. Later images from a directory already seen are
                // skipped, since the whole directory was listed the first time.
                if (activity.selectedSet.contains(dirPath)) {
                    continue;
                } else {
                    activity.selectedSet.add(dirPath);
                    album = new ImageAlbum();
                    album.setDir(dirPath);
                    String[] imgs = parentFile.list(new ImageFileFilter());
                    picSize = imgs != null ? imgs.length : 0;
                    // A directory whose listing under ImageFileFilter is empty or null stays
                    // marked as seen but is never added as an album.
                    if (picSize == 0) {
                        continue;
                    }
                    activity.imageCount += picSize;
                    // The cover is the last name in the listing, e.g. of three names it takes
                    // imgs[2]. File.list gives no guaranteed order.
                    album.setFirstImagePath(dirPath + "/" + imgs[imgs.length - 1]);
                }
                album.setCount(picSize);
                activity.albums.add(album);

                // The comparison is strictly greater, so on a tie the directory scanned first
                // keeps currentDir.
                if (picSize > activity.dirImageCount) {
                    activity.dirImageCount = picSize;
                    activity.currentDir = parentFile;
                }
            }
            mCursor.close();
        }

        // The seen-directory set is released once the scan has finished.
        activity.selectedSet = null;

        activity.handler.sendEmptyMessage(0x110);
    }
}
