/*
 * Dialog button listener that finishes P1PActivity for any button; neither dialog nor which is
 * read.
 */
package com.caldario.zuoyelib.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that finishes the activity
 */
class P1PExitDialogListener implements DialogInterface.OnClickListener {

    final P1PActivity activity;

    P1PExitDialogListener(P1PActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
