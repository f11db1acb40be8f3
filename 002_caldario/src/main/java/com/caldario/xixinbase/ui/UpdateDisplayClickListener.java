/*
 * RepeatSafeClickListener handler whose only action is asking the ScanImageActivity to update its
 * display.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class UpdateDisplayClickListener extends RepeatSafeClickListener {
    final ScanImageActivity activity;

    UpdateDisplayClickListener(ScanImageActivity activity) {
        this.activity = activity;
    }

    public void avertRepeatOnClick(View view) {
        activity.updateDisplay();
    }
}
