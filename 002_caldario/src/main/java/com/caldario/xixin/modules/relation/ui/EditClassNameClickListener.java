/*
 * Sends the edited class name and description when the right title button is clicked; other ids
 * are ignored. The progress bar stays until UpdateClassCallback, reaching the activity through
 * this listener, handles the answer.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

class EditClassNameClickListener extends RepeatSafeClickListener
{
    EditClassNameClickListener(EditClassNameActivity activity)
    {
        this.activity = activity;
    }

    final EditClassNameActivity activity;

    @Override
    public void avertRepeatOnClick(View v)
    {
        switch (v.getId())
        {
        case R.id.button_right:
            activity.showMiddleProgressBar(activity.getString(R.string.edit_class_data));
            // Both fields are trimmed before sending, and UpdateClassCallback trims the same
            // fields again for its event.
            RelationDao.getInstance().requestUpdateClassInfo(activity, activity.groupInfo.getClassId(),
                    activity.classNameEdit.getText().toString().trim(), activity.classDescEdit.getText().toString().trim(), null,
                    new UpdateClassCallback(this));
            break;

        }
    }
}
