/*
 * Click listener whose only action is to show the LaterFileActivity's dialog. The same dialog
 * field is closed by the dismiss, negative and positive listeners.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class LaterFileShowDialogListener extends RepeatSafeClickListener {
    final LaterFileActivity activity;

    LaterFileShowDialogListener(LaterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        activity.dialog.show();
    }
}
