/*
 * Closes the LaterFileActivity's dialog and then calls scheduleUpdate with false.
 * LaterFileDialogPositiveListener does the same but passes true.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class LaterFileDialogNegativeListener extends RepeatSafeClickListener {
    final LaterFileActivity activity;

    LaterFileDialogNegativeListener(LaterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        activity.dialog.dismiss();
        activity.scheduleUpdate(false);
    }
}
