/*
 * Applies the reply to an email-binding status request to AccountAndSafetyActivity's email row and
 * flags. Both outcomes hide the spinner and re-enable the row. Success then picks the row's label
 * and updates email, emailEnabled and emailUnverified from the state code and the returned bean.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.setting.bean.IsBindEmailBean;

class BindEmailStatusCallback extends ResultCallback
{
 
  BindEmailStatusCallback(AccountAndSafetyActivity activity)
  {
    super();
    this.activity = activity;
  }
 
  @Override
  public void failed(int errorCode)
  {
      activity.emailLayout.setEnabled(true);
      activity.showToastError(R.string.rquest_or_net_err);
      activity.emailStatusText.setText(activity.getString(R.string.no_binding));
      activity.emailProgress.setVisibility(View.GONE);
  }
 
  @Override
  public void success(Object obj, int state)
  {
      activity.emailProgress.setVisibility(View.GONE);
      activity.emailLayout.setEnabled(true);
      // 0: verified email, 4108: email bound but not yet verified
      if(state == 4108 || state == 0)
      {
          if(obj == null)
          {
              activity.emailStatusText.setText(activity.getString(R.string.no_binding));
          } else
          {
              IsBindEmailBean userdata = (IsBindEmailBean)obj;
              String email = userdata.getEmail();
              // A null or empty email shows the not-bound label, but the value is still copied
              // into activity.email below.
              if(email == null || "".equals(email))
                  activity.emailStatusText.setText(activity.getString(R.string.no_binding));
              else
              if(state == 0)
              {
                  // A verified email clears both flags, so the next email-row tap opens
                  // showBindEmailDialog(false) instead of the verify dialog.
                  activity.emailEnabled = false;
                  activity.emailUnverified = false;
                  activity.emailStatusText.setText(email);
              } else
              {
                  // State 4108 leaves emailEnabled as it was, so only the verify dialog is
                  // affected by this reply.
                  activity.emailStatusText.setText(activity.getString(R.string.bind_email_unverify));
                  activity.emailUnverified = true;
              }
              // Stored for every non-null bean in states 0 and 4108; ConfirmEmailClickListener
              // compares unbind input against this value.
              activity.email = email;
          }
      } else
      if(state == 4109)
          activity.emailStatusText.setText(activity.getString(R.string.no_binding));
      else
          activity.emailStatusText.setText(activity.getString(R.string.no_binding));
  }

  final AccountAndSafetyActivity activity;
}
