/*
 * Validates a new password and its confirmation from the edit-password dialog before calling
 * changePassword. The checks run in order: both fields filled, new password not too short, the two
 * entries equal, and new password different from activity.password. The first failure shows its
 * own message and reopens the edit dialog, so only input that passes all four is submitted.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.caldario.tp.mobile.R;

class PasswordChangeClickListener
    implements android.content.DialogInterface.OnClickListener
{
 
  PasswordChangeClickListener(AccountAndSafetyActivity activity, EditText passwordInput, EditText confirmInput)
  {
    super();
    this.activity = activity;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
  }
 
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
      String newPassword = passwordInput.getText().toString();
      String confirmation = confirmInput.getText().toString();
      if(TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmation))
      {
          activity.showToastError(R.string.err_password_hint);
          activity.showEditPasswordDialog();
      } else
      if(activity.isShortPassword(newPassword))
      {
          activity.showToastAlert(R.string.password_lenght_err_hint);
          activity.showEditPasswordDialog();
      } else
      if(!newPassword.equals(confirmation))
      {
          activity.showToastError(R.string.err_password_hints);
          activity.showEditPasswordDialog();
      } else
      if(activity.password.equals(newPassword))
      {
          activity.showToastAlert(R.string.err_password_hintss);
          activity.showEditPasswordDialog();
      } else
      {
          // activity.password serves as the old password here and in the equality check above, so
          // it must be non-null whenever this dialog is confirmed.
          activity.changePassword(activity.password, newPassword);
      }
  }

  final AccountAndSafetyActivity activity;
  final EditText confirmInput;
  final EditText passwordInput;
}
