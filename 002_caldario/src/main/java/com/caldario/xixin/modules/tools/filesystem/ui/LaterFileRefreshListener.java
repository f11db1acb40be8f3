/*
 * Click listener whose only action is to call forwardSelected on the LaterFileActivity.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class LaterFileRefreshListener extends RepeatSafeClickListener {
    final LaterFileActivity activity;

    LaterFileRefreshListener(LaterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        activity.forwardSelected();
    }
}
