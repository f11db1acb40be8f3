/*
 * Cancel button of the version-too-low dialog: it finishes the hosting activity unless the
 * callback asks to keep it, then reports result 2 and completion.
 */
package com.caldario.zuoyelib.utils;

import android.app.Activity;
import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ApkUpdateChecker checker;
    final UpdateCallback callback;

    CancelClickListener(ApkUpdateChecker checker,UpdateCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        boolean isKeepActivity = false;
        if(callback != null){
            isKeepActivity = callback.shouldKeepActivity();
        }

        if (checker.context instanceof Activity && !isKeepActivity) {

            Activity activity = (Activity) checker.context;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The result is sent even when the activity was just finished, with onResult before
        // onComplete.
        if (callback != null) {
            callback.onResult(Integer.valueOf(2));
            callback.onComplete();
        }
    }
}
