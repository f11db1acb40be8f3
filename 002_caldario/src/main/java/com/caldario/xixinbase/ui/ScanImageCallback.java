package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ScanCallback;

/**
 * ScanCallback implementation that holds a ScanImageActivity and declares no methods of its own.
 */
class ScanImageCallback implements ScanCallback {
    final ScanImageActivity activity;

    ScanImageCallback(ScanImageActivity activity) {
        this.activity = activity;
    }
}
