/*
 * When invoked, finishes the ChangeSchoolActivity it was built with, setting no result beforehand.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.xixinbase.util.ActionCallback;

class SchoolFinishCallback
	    implements ActionCallback
{
 
  @Override
  public void callback()
  {
      activity.finish();
  }

  SchoolFinishCallback(ChangeSchoolActivity activity)
  {
    super();
    this.activity = activity;
  }
  final ChangeSchoolActivity activity;

}
