/*
 * Dialog handler on the word reading screen that closes the dialog and calls onPlayOrPause only
 * when the evaluator is stopped.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class WordReadRetryDialogListener implements android.content.DialogInterface.OnClickListener {
    WordReadRetryDialogListener(WordReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // While the evaluator is not stopped, the tap only closes the dialog.
        if (activity.evaluator.isStopped()) {
            activity.onPlayOrPause();
        }
    }

    final WordReadActivity activity;
}
