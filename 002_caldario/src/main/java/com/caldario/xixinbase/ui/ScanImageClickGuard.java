package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * RepeatSafeClickListener handler that forwards each click it receives to the ScanImageActivity's
 * own onClick with the clicked view.
 */
class ScanImageClickGuard extends RepeatSafeClickListener {
    final ScanImageActivity activity;

    ScanImageClickGuard(ScanImageActivity activity) {
        this.activity = activity;
    }

    public void avertRepeatOnClick(View v) {
        activity.onClick(v);
    }
}
