/*
 * Confirm handler for logout from the settings screen: shows the middle progress bar, sets a
 * logging-out message on the given progress dialog, and hands work to another thread.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.widget.CwDialog;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final SetActivity activity;
    final CwDialog progressDialog;

    LogoutConfirmListener(SetActivity activity, CwDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.showMiddleProgressBar(activity.getString(R.string.me_set));
        progressDialog.setMessage(activity.getString(R.string.logouting));
        // The clicked dialog is passed along rather than dismissed here; LogoutTask dismisses it
        // once logout returns.
        activity.executeOtherThread(new LogoutTask(this, dialog), 10);
    }
}
