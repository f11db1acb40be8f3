/*
 * Reacts to the message AlbumScanTask sends when its scan ends. It hides the progress bar, calls
 * initDirPopup and, when albums holds at least one entry, selects the first one.
 */
package com.caldario.zuoyelib.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.zuoyelib.bean.ImageAlbum;

/**
 * SelectPhoto message handler
 */
class SelectPhotoHandler extends Handler {

    final SelectPhotoActivity activity;

    SelectPhotoHandler(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what is not checked, so any message sent here runs the same steps.
        activity.hideMiddleProgressBar();
        activity.initDirPopup();
        if (activity.albums != null && activity.albums.size() > 0) {
            ImageAlbum firstAlbum = activity.albums.get(0);
            activity.onAlbumSelected(firstAlbum);
        }
    }
}
