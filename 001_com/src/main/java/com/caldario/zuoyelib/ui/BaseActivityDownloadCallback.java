/*
 * Update callback for an APK download. It shows an error toast when the second result argument
 * reads "-2", and turns off the application's debug mode when a response arrives.
 */
package com.caldario.zuoyelib.ui;

import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.utils.UpdateCallback;

/**
 * Download apk callback
 */
class BaseActivityDownloadCallback extends UpdateCallback {

    final BaseActivity activity;

    BaseActivityDownloadCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object... parm) {
        if (parm.length > 1) {
            // String concatenation makes an Integer -2 and a String "-2" match alike. A call with
            // fewer than two arguments is ignored.
            String type = parm[1] + "";
            if (type.equals("-2")) {
                activity.showToastError(StringResources.download_apk_failed);
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResponse() {
        activity.getHomeWorkApplication().setDebugMode(false);
    }
}
