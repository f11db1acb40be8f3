package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog it was pressed in.
 */
class DismissAlertListener
    implements android.content.DialogInterface.OnClickListener
{
 
  DismissAlertListener(AccountAndSafetyActivity accountandsafetyactivity)
  {
    super();
    activity = accountandsafetyactivity;
  }
 
  @Override
  public void onClick(DialogInterface dialoginterface, int i)
  {
      dialoginterface.dismiss();
  }

  final AccountAndSafetyActivity activity;


}
