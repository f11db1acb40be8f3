package com.caldario.xixin.modules.settings.ui;

import android.widget.CompoundButton;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.util.AppConfig;

class MsgSetFourthCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MsgSetActivity activity;

    MsgSetFourthCheckListener(MsgSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The fourth toggle is stored and also applied right away through applyMsgSetting.
        StorageUtils.setBooleanPref(AppConfig.getFourthMsgSetKey(), isChecked);
        activity.getXiXinApplication().applyMsgSetting(isChecked);
    }
}
