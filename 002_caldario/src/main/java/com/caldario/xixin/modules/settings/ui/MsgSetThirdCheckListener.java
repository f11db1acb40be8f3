package com.caldario.xixin.modules.settings.ui;

import android.widget.CompoundButton;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.util.AppConfig;

class MsgSetThirdCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MsgSetActivity activity;

    MsgSetThirdCheckListener(MsgSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the third message toggle in preferences on every change.
        StorageUtils.setBooleanPref(AppConfig.getThirdMsgSetKey(), isChecked);
    }
}
