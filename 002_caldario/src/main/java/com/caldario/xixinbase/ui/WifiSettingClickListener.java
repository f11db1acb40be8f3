/*
 * Click handler that passes its activity to ActivityJumper.jumpToWifiSetting on any click,
 * whichever view was clicked.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.util.ActivityJumper;

class WifiSettingClickListener implements View.OnClickListener {
    final BaseActivity activity;

    WifiSettingClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ActivityJumper.jumpToWifiSetting(activity);
    }
}
