/*
 * Touch listener for a scrollable child inside a scrolling parent. It hides the face panel and
 * keeps the parent from intercepting touches until ACTION_UP. It returns false so the view still
 * handles the event itself.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.MotionEvent;
import android.view.View;

class MobileBroadcastScrollTouchListener implements View.OnTouchListener {

    final MobileBroadcastActivity activity;

    MobileBroadcastScrollTouchListener(MobileBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.faceWidget.isShowing()) {
            activity.faceWidget.hide();
        }

        v.getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return false;
    }
}
