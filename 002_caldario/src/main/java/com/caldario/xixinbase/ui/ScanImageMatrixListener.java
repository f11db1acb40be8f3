package com.caldario.xixinbase.ui;

import android.graphics.RectF;

import uk.co.senab.photoview.b_2;
import uk.co.senab.photoview.f;

/**
 * Turns pager swiping on or off after each matrix change.
 */
class ScanImageMatrixListener implements f {
    final ScanImageActivity activity;
    final b_2 attacher;

    ScanImageMatrixListener(ScanImageActivity activity, b_2 attacher) {
        this.activity = activity;
        this.attacher = attacher;
    }

    public void a(RectF rect) {
        float scale = attacher.e();
        System.out.println(scale + "+++++++++++");
        // Paging is allowed only when the two attacher values are equal and the pager state is 0.
        if(attacher.e() == attacher.d() && activity.imagePager.getState() == 0) {
            activity.zoomControl.setPagingEnabled(true);
        } else {
            activity.zoomControl.setPagingEnabled(false);
        }
    }
}
