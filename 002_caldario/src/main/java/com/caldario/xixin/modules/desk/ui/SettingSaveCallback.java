/*
 * Callback for settings saves: on success it shows a message and stores the notify and warning
 * flags in preferences; on failure it only shows an error.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.callback.ResultCallback;

class SettingSaveCallback extends ResultCallback {
    final ParentingGpsSettingActivity activity;
    SettingSaveCallback(ParentingGpsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result) {
        activity.showToastAlert("设置成功");
        // The flags are written to preferences only on success.
        StorageUtils.setBooleanPref("PARENTING_MESSAGE_ISNOTIFY", activity.isNotify);
        StorageUtils.setBooleanPref("PARENTING_MESSAGE_ISWARMMING", activity.isWarning);
    }

    @Override
    public void failed(int reason) {
        activity.showToastAlert("设置失败，请检查网络");
    }
}
