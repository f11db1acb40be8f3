/*
 * Exit confirm handler on the word reading screen that closes the dialog, releases the evaluator
 * and then finishes the activity.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class WordReadExitDialogListener implements android.content.DialogInterface.OnClickListener {
    WordReadExitDialogListener(WordReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The evaluator is released before finish, while the activity still holds it.
        this.activity.evaluator.release();
        this.activity.finish();
    }

    final WordReadActivity activity;
}
