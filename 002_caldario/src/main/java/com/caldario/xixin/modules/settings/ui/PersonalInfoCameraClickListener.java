/*
 * Photo-menu handler that closes the dialog, creates a media file and starts the system camera,
 * which writes into it under request code 1.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.MediaUtil;

class PersonalInfoCameraClickListener extends RepeatSafeClickListener {

    final PersonalInformationActivity activity;

    PersonalInfoCameraClickListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        activity.dismissPhotoDialog();
        // Kept on the activity so onActivityResult can find the photo under request code 1 and
        // send its path on to cropping.
        activity.cameraImageFile = MediaUtil.createMediaFile(0);
        ActivityJumper.jumpToSystemCamera(activity, activity.cameraImageFile, 1);
    }
}
