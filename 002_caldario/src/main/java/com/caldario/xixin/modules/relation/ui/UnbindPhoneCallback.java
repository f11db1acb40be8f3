/*
 * Reports the result of an unbind-phone request to BindingPhoneNumberActivity: on success it shows
 * a success toast and closes the activity; on failure it shows an error toast and leaves the
 * screen open.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class UnbindPhoneCallback extends ResultCallback {
    final BindingPhoneNumberActivity activity;

    UnbindPhoneCallback(BindingPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object obj) {
        this.activity.showToastSuccess(R.string.unbind_phone_success);
        this.activity.finish();
    }

    @Override
    public void failed(int errorCode) {
        // The error code is not read, so every failure shows the same message.
        this.activity.showToastError(R.string.unbind_phone_failure);
    }
}
