/*
 * Handles taps on the report problem screen: the send button validates the form and submits it,
 * while the change-code text and the code image both call showVerifyCode.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.libs.utils.StringHashUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

public class ReportProblemClickListener extends RepeatSafeClickListener {
    final ReportProblemActivity activity;

    public ReportProblemClickListener(ReportProblemActivity reportprobleminfoactivity)
    {
        activity = reportprobleminfoactivity;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        int i = view.getId();
        if(i == com.caldario.tp.mobile.R.id.problem_send)
            if(activity.contentEdit.getText().length() <= 0) {
                activity.showInputError(activity.contentEdit, R.string.problem_content_cannt_null);
            } else if(activity.contactEdit.getText().length() <= 0) {
                activity.showInputError(activity.contactEdit, R.string.problem_content_contract_cannt_null);
            } else if(!StringHashUtil.isValidContact(activity.contactEdit.getText().toString())) {
                activity.showInputError(activity.contactEdit, R.string.problem_content_contract_cannt_error);
            } else if(activity.verifyEdit.getText().length() <= 0) {
                activity.showInputError(activity.verifyEdit, R.string.problem_vertify_cannt_null);
            } else {
                // An exception from submitReport is printed and swallowed, so it does not
                // propagate out of the click handler.
                try {
                    activity.submitReport();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        else if(i == com.caldario.tp.mobile.R.id.problem_change_vertify)
            activity.showVerifyCode();
        else if(i == com.caldario.tp.mobile.R.id.problem_vertify_img)
            activity.showVerifyCode();
    }
}
