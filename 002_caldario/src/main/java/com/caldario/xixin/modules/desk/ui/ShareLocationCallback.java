/*
 * Callback for the share-location save: on success it logs, shows a message, stores the flag in
 * preferences and broadcasts it; on failure it logs and shows an error.
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.Intent;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.callback.ResultCallback;

class ShareLocationCallback extends ResultCallback {
    final ParentingGpsSettingActivity activity;
    ShareLocationCallback(ParentingGpsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result) {
        Logger.log("settings", "设置成功");
        activity.showToastAlert("设置成功");
        StorageUtils.setBooleanPref("PARENTING_SHARE_LOCATION", activity.isShareLocation);
        // The broadcast uses one string as both action and extra key, carrying the new boolean to
        // any registered receiver.
        Intent intent = new Intent();
        intent.setAction("ACTION_SHARE_LOCATION");
        intent.putExtra("ACTION_SHARE_LOCATION", activity.isShareLocation);
        activity.sendBroadcast(intent);
    }

    @Override
    public void failed(int reason) {
        Logger.log("settings", "设置失败");
        activity.showToastAlert("设置失败，请检查网络");
    }
}
