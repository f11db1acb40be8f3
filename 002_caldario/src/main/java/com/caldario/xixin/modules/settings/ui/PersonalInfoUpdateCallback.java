/*
 * Callback for a user-info refresh. On success it redraws the personal info screen, writes the
 * user info to RelationDB, shows a success toast and hides the progress bar. On failure it hides
 * the bar and shows an error toast.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class PersonalInfoUpdateCallback extends ResultCallback {

    final PersonalInformationActivity activity;

    PersonalInfoUpdateCallback(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result) {
        activity.refreshUserInfo();
        RelationDB.getInstance().updateUserInfo(activity.getUserInfo(), true);
        activity.showToastSuccess(R.string.update_successfully);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int resultCode, Object result) {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.update_failure);
    }
}
