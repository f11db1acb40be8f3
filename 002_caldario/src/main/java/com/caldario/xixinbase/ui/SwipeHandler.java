/*
 * On a swipe, resets the shake detector, starts the tree animation, and stops the sensor helper if
 * there is one.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.listener.OnSwipeListener;

class SwipeHandler implements OnSwipeListener {
    final ShakeActivity activity;

    SwipeHandler(ShakeActivity activity) {
        this.activity = activity;
    }
    public void onSwipe() {
        activity.shakeDetector.reset();
        activity.startTreeAnimation();
        if (activity.sensorHelper != null) {
            activity.sensorHelper.stop();
        }
    }
}
