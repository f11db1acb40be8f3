/*
 * Validates the text typed in the name dialog on the personal information screen, then either
 * sends it as the fourth argument of updatePersonalInfo or shows an alert.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.caldario.tp.mobile.R;

class NameInputConfirmListener implements DialogInterface.OnClickListener {

    final PersonalInformationActivity activity;
    final EditText input;

    NameInputConfirmListener(PersonalInformationActivity activity, EditText input)
    {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String text = input.getText().toString();
        // Empty and invalid names both reopen the dialog through showNameDialog so the user can
        // retry; nothing is sent in those cases.
        if (TextUtils.isEmpty(text)) {
            activity.showToastAlert(R.string.err_null_username);
            activity.showNameDialog();
        } else if (!activity.isValidName(text)) {
            activity.showToastAlert(R.string.err_name_hint);
            activity.showNameDialog();
        } else {
            activity.updatePersonalInfo(null, null, null, text, null, null);
        }
    }
}
