/*
 * Picking a school in ChangeSchoolActivity's list saves the tapped item, sets RESULT_OK and
 * finishes the activity. The item is cast to SchoolDetail, so the list's adapter must hold only
 * that type.
 */
package com.caldario.xixin.modules.settings.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.xixinbase.bean.SchoolDetail;

class SchoolItemClickListener
	  implements AdapterView.OnItemClickListener
{
	
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
      SchoolDetail info = (SchoolDetail)parent.getItemAtPosition(position);
      activity.saveSelectedSchool(info);
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
  }

  SchoolItemClickListener(ChangeSchoolActivity activity)
  {
    super();
    this.activity = activity;
  }
  final ChangeSchoolActivity activity;


}
