package com.caldario.xixin.modules.settings.ui;

import android.widget.CompoundButton;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.util.AppConfig;

class MsgSetSecondCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MsgSetActivity activity;

    MsgSetSecondCheckListener(MsgSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the second message toggle in preferences on every change.
        StorageUtils.setBooleanPref(AppConfig.getSecondMsgSetKey(), isChecked);
    }
}
