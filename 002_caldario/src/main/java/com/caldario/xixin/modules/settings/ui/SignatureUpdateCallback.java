/*
 * Result callback on the signature screen: success hides the progress bar, shows a success toast,
 * sets RESULT_OK with no data and finishes the screen; failure hides the bar and shows an
 * update-failure toast.
 */
package com.caldario.xixin.modules.settings.ui;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class SignatureUpdateCallback extends ResultCallback {

    final SignatureActivity activity;

    SignatureUpdateCallback(SignatureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(Object obj)
    {
        activity.hideMiddleProgressBar();
        activity.showToastSuccess(R.string.update_successfully);
        activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
    }

    @Override
    public void failed(int errorCode, Object obj)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.update_failure);
    }
}
