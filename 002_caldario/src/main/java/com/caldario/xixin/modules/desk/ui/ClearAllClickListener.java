/*
 * Opens a confirmation dialog when the notification center's clear-all button is tapped; the
 * RepeatSafeClickListener base guards against repeated taps. Only the OK button acts, through
 * ClearAllConfirmListener; cancel has a null listener.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.widget.CwDialog;

class ClearAllClickListener extends RepeatSafeClickListener {
    final ParentingGpsNotifyCenterActivity activity;

    ClearAllClickListener(ParentingGpsNotifyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        CwDialog dialog = new CwDialog(activity);
        // Puts 80 dp of margin above and below the message.
        dialog.setContentMarginTop(DeviceUtils.dipToPx(80.0F));
        dialog.setContentMarginBottom(DeviceUtils.dipToPx(80.0F));
        dialog.setMessageRes(R.string.is_clear_all_notify);
        dialog.setOkButton("确定", new ClearAllConfirmListener(this))
                .setCancelButton("取消", null);
        dialog.show();
    }
}
