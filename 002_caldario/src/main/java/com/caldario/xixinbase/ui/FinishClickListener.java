/*
 * Click handler that finishes the ScanImageActivity on any click, without checking which view was
 * clicked.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ScanImageActivity activity;

    FinishClickListener(ScanImageActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.finish();
    }
}
