/*
 * RepeatSafeClickListener handler that rotates the ScanImageActivity's image left and then updates
 * the display so the rotation shows.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class RotateLeftClickListener extends RepeatSafeClickListener {
    final ScanImageActivity activity;

    RotateLeftClickListener(ScanImageActivity activity) {
        this.activity = activity;
    }

    public void avertRepeatOnClick(View view) {
        activity.rotateLeft();
        activity.updateDisplay();
    }
}
