/*
 * Handles any message it receives, whatever its what code: it hides the middle progress bar,
 * builds the views, and then opens the first album.
 */
package com.caldario.xixinbase.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.xixinbase.bean.ImageAlbum;

class AlbumLoadHandler extends Handler {
    final SelectPhotoActivity activity;

    AlbumLoadHandler(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        activity.hideMiddleProgressBar();
        activity.initViews();
        // A null or empty album list still gets its views built, but no album is shown.
        if (activity.albums != null && activity.albums.size() > 0) {
            ImageAlbum defaultAlbum = activity.albums.get(0);
            activity.showAlbum(defaultAlbum);
        }
    }
}
