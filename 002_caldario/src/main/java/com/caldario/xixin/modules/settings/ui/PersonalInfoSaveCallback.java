package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Result handler for a personal-info update. On success the profile is reloaded; on failure the
 * progress bar is hidden and an error is shown.
 */
class PersonalInfoSaveCallback extends ResultCallback {
    final PersonalInformationActivity activity;

    PersonalInfoSaveCallback(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success()
    {
        // On success the progress bar is left running while the profile is reloaded from the
        // server; PersonalInfoUpdateCallback repaints and hides it.
        activity.loadAddressData();
    }

    @Override
    public void failed(int errorCode)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.update_failure);
    }
}
