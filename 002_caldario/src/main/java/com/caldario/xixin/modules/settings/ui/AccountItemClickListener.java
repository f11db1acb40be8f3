/*
 * Routes taps on the account-and-safety rows to AccountAndSafetyActivity. The phone row launches
 * phone binding with the activity's current phone. The email row opens the verify dialog or the
 * bind dialog, depending on the activity's flags, and the password row opens the password dialog.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.person.launcher.AlbumLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class AccountItemClickListener
    extends RepeatSafeClickListener
{
 
  @Override
  public void avertRepeatOnClick(View view)
  {
      int id = view.getId();
      if(id == R.id.account_and_safety_phone_layout)
      {
          AlbumLauncher.startBindingPhoneNumberWithObj(activity, R.string.set_security, 3, activity.phone);
      } else
      if(id == R.id.account_and_safety_email_layout)
      {
          // A pending verification takes precedence: the bind dialog, given emailEnabled as its
          // mode, opens only while emailUnverified is false.
          if(activity.emailUnverified)
              activity.showVerifyEmailDialog(false);
          else
              activity.showBindEmailDialog(activity.emailEnabled);
      } else
      if(id == R.id.account_and_safety_password_layout)
      {
          activity.showPasswordDialog();
      }
  }

  AccountItemClickListener(AccountAndSafetyActivity activity)
  {
    super();
    this.activity = activity;
  }
  final AccountAndSafetyActivity activity;


}
