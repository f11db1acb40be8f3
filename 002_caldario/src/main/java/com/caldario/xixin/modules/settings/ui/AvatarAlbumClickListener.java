/*
 * Click handler for the personal information screen, built on RepeatSafeClickListener, that first
 * closes the photo dialog and then jumps to the album through ActivityJumper.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.util.ActivityJumper;

class AvatarAlbumClickListener extends RepeatSafeClickListener {

    final PersonalInformationActivity activity;

    AvatarAlbumClickListener(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        activity.dismissPhotoDialog();
        ActivityJumper.jumpToAlbum(activity, 2, R.string.personal_info);
    }
}
