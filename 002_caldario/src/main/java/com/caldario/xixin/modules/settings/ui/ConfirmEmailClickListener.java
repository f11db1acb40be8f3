/*
 * Confirms the address typed into an email dialog of AccountAndSafetyActivity. Empty or malformed
 * input reopens the empty-email dialog in the same mode. In bind mode the text is bound. Otherwise
 * it must equal the stored activity.email to be unbound, and a mismatch shows a hint and reopens
 * the bind dialog with false.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.caldario.tp.mobile.R;

class ConfirmEmailClickListener
    implements android.content.DialogInterface.OnClickListener
{
 
  ConfirmEmailClickListener(AccountAndSafetyActivity activity, EditText editText, boolean bindMode)
  {
    super();
    this.activity = activity;
    this.editText = editText;
    this.bindMode = bindMode;
  }
 
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
      if(TextUtils.isEmpty(editText.getText()) || !activity.isValidEmail(editText.getText().toString()))
      {
          activity.showEmailEmptyDialog(bindMode);
      } else
      if(bindMode)
          activity.bindEmail(editText.getText().toString());
      else
      if(activity.email.equals(editText.getText().toString()))
          activity.unbindEmail(editText.getText().toString());
      else
      {
          activity.showToastAlert(R.string.unbind_email_err_hint);
          activity.showBindEmailDialog(false);
      }
  }

  final AccountAndSafetyActivity activity;
  final boolean bindMode;
  final EditText editText;
}
