/*
 * Submits an email address from a dialog to AccountAndSafetyActivity.bindEmail. With validateInput
 * true, empty or malformed input shows an error toast and reopens the verify-email dialog. With it
 * false, the text is bound exactly as typed.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.caldario.tp.mobile.R;

class EmailChangeClickListener
    implements android.content.DialogInterface.OnClickListener
{
 
  EmailChangeClickListener(AccountAndSafetyActivity activity, boolean validateInput, EditText editText)
  {
    super();
    this.activity = activity;
    this.validateInput = validateInput;
    this.editText = editText;
  }
 
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
      if(validateInput)
        
      {
          if(TextUtils.isEmpty(editText.getText()) || !activity.isValidEmail(editText.getText().toString()))
          {
              activity.showToastError(R.string.email_nul_hint);
              activity.showVerifyEmailDialog(true);
          } else
          {
              activity.bindEmail(editText.getText().toString());
          }
      } else
      {
          // No check on this path, so an empty string reaches bindEmail.
          activity.bindEmail(editText.getText().toString());
      }
  }

  final AccountAndSafetyActivity activity;
  final EditText editText;
  final boolean validateInput;


}
