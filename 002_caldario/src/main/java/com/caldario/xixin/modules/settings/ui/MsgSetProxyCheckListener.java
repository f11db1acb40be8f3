/*
 * Checkbox listener that persists the proxy message switch under AppConfig.getFourthMsgSetKey()
 * and passes the same value to the application's applyMsgSetting. The stored value and the running
 * setting therefore change on the same toggle.
 */
package com.caldario.xixin.modules.settings.ui;

import android.widget.CompoundButton;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.util.AppConfig;

class MsgSetProxyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MsgSetActivity activity;

    MsgSetProxyCheckListener(MsgSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The proxy toggle is stored and also applied right away through applyMsgSetting.
        StorageUtils.setBooleanPref(AppConfig.getFourthMsgSetKey(), isChecked);
        // Runs after the preference write, so anything applyMsgSetting reads from preferences
        // already holds the new value.
        activity.getXiXinApplication().applyMsgSetting(isChecked);
    }
}
