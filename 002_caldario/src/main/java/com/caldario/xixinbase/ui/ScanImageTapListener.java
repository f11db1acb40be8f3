/*
 * A tap on the photo toggles the top and bottom panels independently, then asks the activity to
 * update its layout for the new panel state.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;

import uk.co.senab.photoview.PhotoViewAttacher;

class ScanImageTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ScanImageActivity activity;

    ScanImageTapListener(ScanImageActivity activity) {
        this.activity = activity;
    }

    public void onViewTap(View view, float x, float y) {
        Logger.debug("-------", "-------");
        // A showing panel always hides, but a hidden one shows only when its enabled flag is set,
        // so a disabled panel stays hidden.
        if(activity.topPanel.isShowing()) {
            activity.topPanel.hide();
        } else if(activity.topPanelEnabled) {
            activity.topPanel.show();
        }
        if(activity.bottomPanel.isShowing()) {
            activity.bottomPanel.hide();
        } else if(activity.bottomPanelEnabled) {
            activity.bottomPanel.show();
        }
        activity.updateLayout();
    }
}
