/*
 * Result callback for an identity change that rebuilds the role list from the user's current role
 * and hides the progress bar; success and failure do exactly the same.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.xixinbase.callback.ResultCallback;

class IdentityChangeCallback extends ResultCallback {

    final IdentityChangeActivity activity;

    IdentityChangeCallback(IdentityChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result) {
        activity.setupList(activity.getUserInfo().getUserRole());
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int resultCode, Object result) {
        // Failure also rebuilds the list, so the screen falls back to whatever role getUserInfo
        // still reports.
        activity.setupList(activity.getUserInfo().getUserRole());
        activity.hideMiddleProgressBar();
    }
}
