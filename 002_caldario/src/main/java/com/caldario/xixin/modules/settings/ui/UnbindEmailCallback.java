/*
 * Handles the unbind-email result: both outcomes hide the middle progress bar. Failure shows a
 * toast, while success shows the unbind-link notice, starts a fresh email-status query for the
 * current user and sets emailEnabled.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class UnbindEmailCallback extends ResultCallback
{
 
  UnbindEmailCallback(AccountAndSafetyActivity activity)
  {
    super();
    this.activity = activity;
  }
 
  @Override
  public void failed(int errorCode)
  {
          activity.hideMiddleProgressBar();
          activity.showToastError(R.string.request_fail);
  }
 
  @Override
  public void success()
  {
          activity.hideMiddleProgressBar();
          activity.showErrorDialog(activity.getString(R.string.unbind_email_link_hit));
          activity.checkEmailStatus(String.valueOf(activity.getUserInfo().getUserId()));
          activity.emailEnabled = true;
      
  }

  final AccountAndSafetyActivity activity;
}
