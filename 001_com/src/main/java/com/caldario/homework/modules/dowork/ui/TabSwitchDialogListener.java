/*
 * Confirm handler for switching work with the left or right button. It destroys the current
 * embedded activity, moves index by one and then rebuilds and shows the work.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;
import android.view.View;

class TabSwitchDialogListener implements DialogInterface.OnClickListener {
    TabSwitchDialogListener(BaseDoWorkActivity activity, View v) {
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.getLocalActivityManager().destroyActivity(activity.getCurrentDetail().getContentId(), true);

        if (view == activity.leftBtn) {
            activity.index--;
            // Index is clamped at 0 going left, and going right has no upper bound here.
            if (activity.index < 0) {
                activity.index = 0;
            }
        } else if (view == activity.rightBtn) {
            activity.index++;
        }

        activity.initContentView();
        activity.showCurrentWork();
    }

    final BaseDoWorkActivity activity;
    final View view;
}
