/*
 * Matrix change listener for a PhotoView attacher in ScanImageActivity. On each change it reads
 * the scale and compares it with the minimum scale, and neither outcome changes any state.
 */
package com.caldario.zuoyelib.ui;

import android.graphics.RectF;

/**
 * Photo view rect listener
 */
class ScanImageScaleListener implements uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener {

    final ScanImageActivity activity;
    final uk.co.senab.photoview.PhotoViewAttacher attacher;

    ScanImageScaleListener(ScanImageActivity activity, uk.co.senab.photoview.PhotoViewAttacher attacher) {
        this.activity = activity;
        this.attacher = attacher;
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        attacher.getScale();
        if (attacher.getScale() == attacher.getMinimumScale()) {
        }
    }
}
