/*
 * Click listener that only closes the LaterFileActivity's dialog, with no change to the selection
 * or the lists.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class LaterFileDialogDismissListener extends RepeatSafeClickListener {
    final LaterFileActivity activity;

    LaterFileDialogDismissListener(LaterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        activity.dialog.dismiss();
    }
}
