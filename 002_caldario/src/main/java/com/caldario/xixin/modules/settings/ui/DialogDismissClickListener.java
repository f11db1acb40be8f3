/*
 * Click handler for a button inside a CwDialog: it requests the verify-email dialog with true
 * before dismissing the dialog it was given.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.xixinbase.widget.CwDialog;

class DialogDismissClickListener
    implements android.view.View.OnClickListener
{
 

  DialogDismissClickListener(AccountAndSafetyActivity activity, CwDialog dialog)
  {
    super();
    this.activity = activity;
    this.dialog = dialog;
  }
 
  @Override
  public void onClick(View view)
  {
      activity.showVerifyEmailDialog(true);
      dialog.dismiss();
  }
 
  final AccountAndSafetyActivity activity;
  final CwDialog dialog;


}
