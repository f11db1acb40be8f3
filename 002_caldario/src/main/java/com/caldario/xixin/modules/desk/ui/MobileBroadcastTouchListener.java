/*
 * Hides the face panel on any touch of the attached view, and returns false so the touch is not
 * consumed and normal handling continues.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.MotionEvent;
import android.view.View;

class MobileBroadcastTouchListener implements View.OnTouchListener {

    final MobileBroadcastActivity activity;

    MobileBroadcastTouchListener(MobileBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.faceWidget.isShowing()) {
            activity.faceWidget.hide();
        }
        return false;
    }
}
