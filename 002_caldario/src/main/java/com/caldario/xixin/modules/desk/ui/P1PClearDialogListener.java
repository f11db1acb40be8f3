/*
 * On confirmation, wipes the drawing and returns to the starting state: preview disabled, palette
 * reset, last image reloaded with true, recorder label restored, videoState 1, then
 * toggleRecord(true).
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;

class P1PClearDialogListener implements DialogInterface.OnClickListener
{
    private final P1PActivity activity;

    P1PClearDialogListener(P1PActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.previewButton.setEnabled(false);
        activity.resetPalette();
        activity.loadImage(activity.lastPath, true);
        activity.recorderButton.setText(R.string.graff_recorder);
        // videoState is already 1 when toggleRecord(true) runs.
        activity.videoState = 1;
        activity.toggleRecord(true);

    }
}
