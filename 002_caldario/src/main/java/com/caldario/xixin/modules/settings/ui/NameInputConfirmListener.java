package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.caldario.tp.mobile.R;

/**
 * Validates the name typed into the dialog before sending it.
 */
class NameInputConfirmListener implements DialogInterface.OnClickListener {

    final PersonalInformationActivity activity;
    final EditText input;

    NameInputConfirmListener(PersonalInformationActivity personalinformationactivity, EditText edittext)
    {
        activity = personalinformationactivity;
        input = edittext;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        String s = input.getText().toString();
        // The empty check comes first so an empty name gets its own message.
        if (TextUtils.isEmpty(s)) {
            activity.showToastAlert(R.string.err_null_username);
            // The dialog is opened again after each rejection so the user can retry.
            activity.showNameDialog();
        } else if (!activity.isValidName(s)) {
            activity.showToastAlert(R.string.err_name_hint);
            activity.showNameDialog();
        } else {
            // The name goes in the fourth slot.
            activity.updatePersonalInfo(null, null, null, s, null, null);
        }
    }
}
