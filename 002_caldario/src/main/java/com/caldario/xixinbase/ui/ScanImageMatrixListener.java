/*
 * Recomputes pager swiping on every matrix change. Paging in the zoom control is enabled only
 * while the photo is at its minimum scale and the image pager's state is 0.
 */
package com.caldario.xixinbase.ui;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoViewAttacher;

class ScanImageMatrixListener implements PhotoViewAttacher.OnMatrixChangedListener {
    final ScanImageActivity activity;
    final PhotoViewAttacher attacher;

    ScanImageMatrixListener(ScanImageActivity activity, PhotoViewAttacher attacher) {
        this.activity = activity;
        this.attacher = attacher;
    }

    public void onMatrixChanged(RectF rect) {
        float scale = attacher.getScale();
        System.out.println(scale + "+++++++++++");
        // Zooming in disables paging, and returning to exactly the minimum scale enables it again.
        if(attacher.getScale() == attacher.getMinimumScale() && activity.imagePager.getState() == 0) {
            activity.zoomControl.setPagingEnabled(true);
        } else {
            activity.zoomControl.setPagingEnabled(false);
        }
    }
}
