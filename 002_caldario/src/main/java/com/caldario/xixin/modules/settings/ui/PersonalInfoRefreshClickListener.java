/*
 * Click handler on the personal information screen, extending RepeatSafeClickListener, that
 * responds to a tap by dismissing the photo dialog.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class PersonalInfoRefreshClickListener extends RepeatSafeClickListener {

    final PersonalInformationActivity activity;

    PersonalInfoRefreshClickListener(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        activity.dismissPhotoDialog();
    }
}
