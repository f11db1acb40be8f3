/*
 * Later button of the update-info dialog. During a forced upgrade it finishes the activity and
 * reports nothing; otherwise it reports completion, then result 3.
 */
package com.caldario.zuoyelib.utils;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener{
    final ApkUpdateChecker checker;

    LaterClickListener(ApkUpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ApkUpdateChecker.forceUpdate) {
            checker.finishActivity();
        } else if (checker.callback != null) {
            checker.callback.onComplete();
            checker.callback.onResult(Integer.valueOf(3));
        }
    }
}
