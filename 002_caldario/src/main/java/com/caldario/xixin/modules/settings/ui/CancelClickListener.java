package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog it was pressed in.
 */
class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{
 
  CancelClickListener(AccountAndSafetyActivity accountandsafetyactivity)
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
