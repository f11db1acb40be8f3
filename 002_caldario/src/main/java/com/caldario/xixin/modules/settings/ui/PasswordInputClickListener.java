/*
 * Confirms a password-entry dialog: empty input opens the activity's password-empty dialog, and
 * any other text goes to verifyPassword.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class PasswordInputClickListener
    implements android.content.DialogInterface.OnClickListener
{
 
  PasswordInputClickListener(AccountAndSafetyActivity activity, EditText editText)
  {
    super();
    this.activity = activity;
    this.editText = editText;
  }
 
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
      // TextUtils.isEmpty only tests for zero length, so whitespace-only input is passed on to
      // verifyPassword.
      if(TextUtils.isEmpty(editText.getText()))
          activity.showPasswordEmptyDialog();
      else
          activity.verifyPassword(editText.getText().toString());
  }

  final AccountAndSafetyActivity activity;
  final EditText editText;


}
