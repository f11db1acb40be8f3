package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.widget.CwDialog;

/**
 * Confirms logout, then runs the logout work off the UI thread.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final SetActivity activity;
    final CwDialog progressDialog;

    LogoutConfirmListener(SetActivity setactivity, CwDialog cwdialog)
    {
        activity = setactivity;
        progressDialog = cwdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.showMiddleProgressBar(activity.getString(R.string.me_set));
        // The message is set before the task starts, so it is already shown while logout runs.
        progressDialog.setMessage(activity.getString(R.string.logouting));
        activity.executeOtherThread(new LogoutTask(this, dialoginterface), 10);
    }
}
