/*
 * Applies the phone-binding status reply to AccountAndSafetyActivity's phone row. Both outcomes
 * hide the spinner and re-enable the row, and success shows either the bound number or the
 * not-bound label.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.setting.bean.IsBindPhoneBean;

class BindPhoneStatusCallback extends ResultCallback
{
 
  BindPhoneStatusCallback(AccountAndSafetyActivity activity)
  {
    super();
    this.activity = activity;
  }
 
  @Override
  public void failed(int errorCode)
  {
      // Failure shows not-bound but leaves activity.phone unchanged.
      activity.phoneLayout.setEnabled(true);
      activity.phoneProgress.setVisibility(View.GONE);
      activity.phoneText.setText(activity.getString(R.string.no_binding));
  }
 
  @Override
  public void success(Object obj)
  {
      activity.phoneProgress.setVisibility(View.GONE);
	  activity.phoneLayout.setEnabled(true);
      if(obj == null)
      {
          activity.phoneText.setText(activity.getString(R.string.no_binding));
      } else
      {
          IsBindPhoneBean userdata = (IsBindPhoneBean)obj;
          String mobile = userdata.getMobile();
          if(mobile == null || "".equals(mobile))
              activity.phoneText.setText(activity.getString(R.string.no_binding));
          else
              activity.phoneText.setText(userdata.getMobile());
          // Stored even when null or empty; AccountItemClickListener hands this value to the
          // phone-binding launcher.
          activity.phone = mobile;
      }
  }

  final AccountAndSafetyActivity activity;
}
