/*
 * Dialog button handler that only closes its dialog, leaving every field of the activity
 * unchanged.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{
 
  CancelClickListener(AccountAndSafetyActivity activity)
  {
    super();
    this.activity = activity;
  }
 
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
      dialog.dismiss();
  }

  final AccountAndSafetyActivity activity;


}
