/*
 * Receives the school-list request result for ChangeSchoolActivity. Success hands the payload to
 * onSchoolsLoaded; failure shows a no-network toast, hides the progress bar and refreshes the
 * list.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class SchoolCallback extends ResultCallback
{
 
  @Override
  public void failed(int errorCode, Object obj)
  {
      activity.showToastError(R.string.no_net);
      activity.hideMiddleProgressBar();
      activity.refreshSchoolList();
  }
 
  @Override
  public void success(Object obj)
  {
      activity.onSchoolsLoaded(obj);
  }

  SchoolCallback(ChangeSchoolActivity activity)
  {
    super();
    this.activity = activity;
  }
  final ChangeSchoolActivity activity;


}
