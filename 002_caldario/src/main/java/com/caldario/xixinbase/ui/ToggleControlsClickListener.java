/*
 * Click handler that asks the ScanImageActivity to toggle its controls on any click, whichever
 * view was clicked.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

class ToggleControlsClickListener implements View.OnClickListener {
    final ScanImageActivity activity;

    ToggleControlsClickListener(ScanImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.toggleControls();
    }
}
