package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.libs.utils.AsyncHttpRequest;

/**
 * Photo tap listener
 */
class ScanImageTapListener implements uk.co.senab.photoview.g {

    final ScanImageActivity activity;

    ScanImageTapListener(ScanImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes one fixed trace entry whatever view or tap position it receives.
     */
    @Override
    public void a(View view, float x, float y) {
        AsyncHttpRequest.trace("-------","-------");
    }
}
