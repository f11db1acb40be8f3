package com.caldario.zuoyelib.ui;

import android.graphics.RectF;

/**
 * Photo view rect listener
 */
class ScanImageScaleListener implements uk.co.senab.photoview.f {

    final ScanImageActivity activity;
    final uk.co.senab.photoview.b attacher;

    /**
     * Keeps the attacher it was built with, so every callback queries that same instance.
     */
    ScanImageScaleListener(ScanImageActivity activity, uk.co.senab.photoview.b attacher) {
        this.activity = activity;
        this.attacher = attacher;
    }

    @Override
    public void a(RectF rect) {
        attacher.f();
        if (attacher.f() == attacher.d() && activity.scrawlPanel.getMode() == 0) {
        }
    }
}
