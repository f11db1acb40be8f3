/*
 * RepeatSafeClickListener handler that rotates the ScanImageActivity's image right and then
 * updates the display so the rotation shows.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class RotateRightClickListener extends RepeatSafeClickListener {
    final ScanImageActivity activity;

    RotateRightClickListener(ScanImageActivity activity) {
        this.activity = activity;
    }
    public void avertRepeatOnClick(View view) {
        activity.rotateRight();
        activity.updateDisplay();
    }
}
