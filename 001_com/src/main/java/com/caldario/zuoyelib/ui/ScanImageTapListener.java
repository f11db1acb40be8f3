/*
 * Tap listener for ScanImageActivity's photo view that only writes a trace log line on each tap;
 * the tap coordinates are not used.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;

/**
 * Photo tap listener
 */
class ScanImageTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

    final ScanImageActivity activity;

    ScanImageTapListener(ScanImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        Logger.trace("-------","-------");
    }
}
