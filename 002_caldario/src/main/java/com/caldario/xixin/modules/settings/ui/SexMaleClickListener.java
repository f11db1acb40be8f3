/*
 * Tap on the personal information screen that sends "1" as the first argument of
 * updatePersonalInfo, with the other five null, then closes the photo dialog.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SexMaleClickListener extends RepeatSafeClickListener {

    final PersonalInformationActivity activity;

    SexMaleClickListener(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        activity.updatePersonalInfo("1", null, null, null, null, null);
        activity.dismissPhotoDialog();
    }
}
