package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.caldario.tp.mobile.R;

/**
 * Confirm button of the new-password dialog.
 */
class PasswordChangeClickListener
    implements android.content.DialogInterface.OnClickListener
{
 
  PasswordChangeClickListener(AccountAndSafetyActivity accountandsafetyactivity, EditText edittext, EditText edittext1)
  {
    super();
    activity = accountandsafetyactivity;
    passwordInput = edittext;
    confirmInput = edittext1;
  }
 
  @Override
  public void onClick(DialogInterface dialoginterface, int i)
  {
      String s = passwordInput.getText().toString();
      String s1 = confirmInput.getText().toString();
      // Checks run in order: both fields filled, then length, then match, then differs from
      // currentPassword. The first failure shows its message, clears the inputs and sends nothing.
      if(TextUtils.isEmpty(s) || TextUtils.isEmpty(s1))
      {
          activity.showToastError(R.string.err_password_hint);
          activity.showEditPasswordDialog();
      } else
      if(activity.isShortPassword(s))
      {
          // Only the first field is length-checked; the second only has to equal it.
          activity.showToastAlert(R.string.password_lenght_err_hint);
          activity.showEditPasswordDialog();
      } else
      if(!s.equals(s1))
      {
          activity.showToastError(R.string.err_password_hints);
          activity.showEditPasswordDialog();
      } else
      if(activity.password.equals(s))
      {
          activity.showToastAlert(R.string.err_password_hintss);
          activity.showEditPasswordDialog();
      } else
      {
          activity.changePassword(activity.password, s);
      }
  }

  final AccountAndSafetyActivity activity;
  final EditText confirmInput;
  final EditText passwordInput;
}
