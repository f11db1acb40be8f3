/*
 * Checkbox listener that writes the group-message switch to the boolean preference under
 * AppConfig.getThirdMsgSetKey(). Nothing else is updated here, so other code sees the change only
 * when it next reads that key.
 */
package com.caldario.xixin.modules.settings.ui;

import android.widget.CompoundButton;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.util.AppConfig;

class MsgSetGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MsgSetActivity activity;

    MsgSetGroupCheckListener(MsgSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the group-message toggle in preferences on every change.
        StorageUtils.setBooleanPref(AppConfig.getThirdMsgSetKey(), isChecked);
    }
}
