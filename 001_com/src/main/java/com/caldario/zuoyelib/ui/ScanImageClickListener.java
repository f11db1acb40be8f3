/*
 * Throttled click listener for ScanImageActivity. It checks for the line_scrawlcheck view id, but
 * the branch for that id runs no statement, so clicks change nothing.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.click.ThrottledClickListener;

/**
 * ScanImageActivity click listener
 */
class ScanImageClickListener extends ThrottledClickListener {

    final ScanImageActivity activity;

    ScanImageClickListener(ScanImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        if (view.getId() == ViewIds.line_scrawlcheck) {
        }
    }
}
