/*
 * Interprets the server reply to a problem report: hides the progress bar, flags a wrong
 * verification code, reports success and closes the screen, or shows a failure toast.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class ReportProblemCallback extends ResultCallback {

    final ReportProblemActivity activity;

    ReportProblemCallback(ReportProblemActivity reportprobleminfoactivity)
    {
        activity = reportprobleminfoactivity;
    }

    @Override
    public void success(Object obj)
    {
        activity.hideMiddleProgressBar();
        // A null reply does nothing more. The "-1" test must come first because any text
        // containing "-1" also contains "1", so reversing them would treat a wrong code as
        // success.
        if (obj != null)
            if (obj.toString().contains("-1")) {
                activity.showInputError(activity.verifyEdit, R.string.vertify_wrong);
                activity.verifyEdit.getText().clear();
                activity.verifyEdit.requestFocus();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (obj.toString().contains("1")) {
                activity.showToastSuccess(R.string.report_success);
                activity.finish();
            } else {
                activity.showToastError(R.string.report_faile);
            }
    }

    @Override
    public void failed(int errorCode)
    {
        // Failure only hides the progress bar; no message is shown.
        activity.hideMiddleProgressBar();
    }
}
