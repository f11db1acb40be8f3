/*
 * Handles the parsed reply of an update check and reports through the checker's callback. Both
 * error and normal replies try to claim the shared updateHandled flag under ApkUpdateChecker.lock.
 * This drops a reply that arrives after UpdateTimeoutTask has fired. A forced upgrade is the
 * exception: it still shows its dialog even when the check was already claimed.
 */
package com.caldario.zuoyelib.utils;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.libs.utils.volley.XmlResultHandler;
import com.caldario.zuoyelib.bean.ApkUpdateInfo;
import com.caldario.zuoyelib.update.ApkUpdateParser;

class UpdateResponseListener extends ApiCallback {
    final ApkUpdateChecker checker;

    final boolean cacheValid;
    final boolean showDialogFlag;

    UpdateResponseListener(ApkUpdateChecker checker,boolean cacheValid,boolean showDialogFlag) {
        super();
        this.checker = checker;
        this.cacheValid = cacheValid;
        this.showDialogFlag = showDialogFlag;
    }

    @Override
    public void onError(int errorType, String errorMsg) {
        // Claiming under the lock stops a late error from reporting -1 a second time after the
        // timeout already did.
        synchronized (ApkUpdateChecker.lock) {
            if (ApkUpdateChecker.updateHandled) {
                return;
            }
            ApkUpdateChecker.updateHandled = true;
        }
        Logger.error("debug", "更新应用出错    errorType:"+errorType);
        if (checker.callback != null) {
            checker.callback.onResult(Integer.valueOf(-1));
            checker.callback.onComplete();
        }
    }

    @Override
    public void onXmlResult(XmlResultHandler result) {
        // onResponse fires before the handled check, so it runs even for a reply that is then
        // dropped.
        if (checker.callback != null) {
            checker.callback.onResponse();
        }
        final ApkUpdateInfo info = ((ApkUpdateParser)result).getApkUpdateInfo();
        int currentVersionCode = StorageUtils.getVersionCode(checker.context);
        // Forced when the installed code is below the server minimum: minimum 30 with installed 25
        // forces the upgrade, while minimum 25 with installed 25 does not.
        final boolean isForceUpgrade = info.getMinVersionCode() > currentVersionCode;
        Logger.debug("debug", "isForceUpgrade:"+isForceUpgrade+"     isUpgraded:"+ApkUpdateChecker.updateHandled);
        synchronized (ApkUpdateChecker.lock) {
            if (ApkUpdateChecker.updateHandled && !isForceUpgrade) {
                return;
            }
            ApkUpdateChecker.updateHandled = true;
        }

        if (isForceUpgrade) {
            // The flag is static, so it also hides the checkbox and changes the later button for
            // every checker.
            ApkUpdateChecker.forceUpdate = true;
            checker.showVersionTooLowDialog(info, checker.callback);
        } else {
            // The info dialog needs a newer version, plus either a stale or absent don't-remind
            // choice, or a check started with show false. For example, with a newer version, a
            // choice saved 3 days ago and show true, the condition is false and result 1 is
            // reported.
            if (info.getVersionCode() > currentVersionCode && (!cacheValid || !showDialogFlag)) {
                checker.showUpdateInfoDialog(info);
            } else if (checker.callback != null) {
                checker.callback.onResult(Integer.valueOf(1));
                checker.callback.onComplete();
            }
        }
    }
}
