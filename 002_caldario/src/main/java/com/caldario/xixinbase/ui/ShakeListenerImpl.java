/*
 * On a shake, closes the drawer if there is one, starts the tree animation, stops the sensor
 * helper and resets the shake detector if there is one.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.listener.OnShakeListener;

class ShakeListenerImpl implements OnShakeListener {
    final ShakeActivity activity;

    ShakeListenerImpl(ShakeActivity activity) {
        this.activity = activity;
    }

    public void onShake() {
        if (activity.drawer != null) {
            activity.drawer.close();
        }
        activity.startTreeAnimation();
        activity.sensorHelper.stop();
        if (activity.shakeDetector != null) {
            activity.shakeDetector.reset();
        }
    }
}
