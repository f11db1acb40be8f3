/*
 * RepeatSafeClickListener handler that asks the ScanImageActivity to update its display, the same
 * action UpdateDisplayClickListener takes.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class RefreshClickListener extends RepeatSafeClickListener {
    final ScanImageActivity activity;

    RefreshClickListener(ScanImageActivity activity) {
        this.activity = activity;
    }
    public void avertRepeatOnClick(View view) {
        activity.updateDisplay();
    }
}
