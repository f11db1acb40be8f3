/*
 * Closes the LaterFileActivity's dialog and then calls scheduleUpdate with true. This is its only
 * difference from LaterFileDialogNegativeListener, which passes false.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class LaterFileDialogPositiveListener extends RepeatSafeClickListener {
    final LaterFileActivity activity;

    LaterFileDialogPositiveListener(LaterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        activity.dialog.dismiss();
        activity.scheduleUpdate(true);
    }
}
