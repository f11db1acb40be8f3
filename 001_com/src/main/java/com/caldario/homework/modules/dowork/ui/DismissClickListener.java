/*
 * Throttled click handler that closes the submit screen's photo chooser dialog without picking
 * anything.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

class DismissClickListener extends ThrottledClickListener {

    DismissClickListener(SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // Only the dialog closes, and picPaths stays as it was.
        activity.photoDialog.dismiss();
    }

    final SubmitWorkActivity activity;
}
