/*
 * Handles the email binding result on the account and safety screen: hides the progress bar, maps
 * the returned state to an error dialog or the status label, then re-checks the email status.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class EmailStatusCallback extends ResultCallback {

    final AccountAndSafetyActivity activity;

    EmailStatusCallback(AccountAndSafetyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(Object obj, int state)
    {
        activity.hideMiddleProgressBar();
        // States 0 and 4108 show the same link hint, 4109 only sets the label to not bound, and
        // any other state shows nothing before the re-check.
        if(state == 0)
            activity.showErrorDialog(activity.getString(R.string.bind_email_link_hit));
        else
        if(state == 4108)
            activity.showErrorDialog(activity.getString(R.string.bind_email_link_hit));
        else
        if(state == 4109)
            activity.emailStatusText.setText(activity.getString(R.string.no_binding));
        else
        if(state == 4110)
            activity.showErrorDialog(activity.getString(R.string.binded_email_hint));
        else
        if(state == 4111)
            activity.showErrorDialog(activity.getString(R.string.binded_email));

        // Runs for every successful reply and reads the user id from getUserInfo(); the failure
        // path makes no re-check.
        activity.checkEmailStatus("" + activity.getUserInfo().getUserId());
    }

    @Override
    public void failed(int errorCode)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.request_fail);
    }
}
