/*
 * Handles the exit dialog, where a flag set at construction decides between starting a new capture
 * and closing the activity.
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;

class P1PExitDialogListener implements DialogInterface.OnClickListener
{
    private final P1PActivity activity;
    private final boolean exitOnConfirm;

    P1PExitDialogListener(P1PActivity activity, boolean exitOnConfirm)
    {
        this.activity = activity;
        this.exitOnConfirm = exitOnConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // True does not close the screen: it cancels any recording in state 2, resets controls and
        // palette to state 1, and calls takePhoto. False finishes the activity.
        if (exitOnConfirm)
        {
            if (activity.videoState == 2)
            {
                // Checked before videoState is set to 1; afterwards state 2 could no longer be
                // detected.
                activity.palette.cancelRecord();
            }
            activity.previewButton.setEnabled(false);
            activity.recorderButton.setText(R.string.graff_recorder);
            activity.videoState = 1;
            activity.resetPalette();
            activity.takePhoto();
        }
        else
        {
            activity.finish();
        }
    }
}
