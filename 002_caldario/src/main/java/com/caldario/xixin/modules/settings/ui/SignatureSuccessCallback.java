/*
 * Result callback for saving a signature: success calls refreshUser and does not hide the progress
 * bar here, while failure hides it and shows an update-failure toast.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class SignatureSuccessCallback extends ResultCallback {

    final SignatureActivity activity;

    SignatureSuccessCallback(SignatureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success()
    {
        activity.refreshUser();
    }

    @Override
    public void failed(int errorCode)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.update_failure);
    }
}
