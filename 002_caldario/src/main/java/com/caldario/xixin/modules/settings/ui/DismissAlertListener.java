/*
 * Dismisses the alert whose button was pressed and does nothing else, whichever button index is
 * reported.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class DismissAlertListener
    implements android.content.DialogInterface.OnClickListener
{
 
  DismissAlertListener(AccountAndSafetyActivity activity)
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
