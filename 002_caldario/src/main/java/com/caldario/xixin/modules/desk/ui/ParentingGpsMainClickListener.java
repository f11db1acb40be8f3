/*
 * Dispatches taps on the GPS main screen. The right button opens the notification center and the
 * foot-mark entry opens foot marks, both with childList and the latter with currentIndex. Safe
 * space needs a selected child. The settings entry opens GPS settings, and childContraction
 * toggles the child list. Every launch passes R.string.parenting_gps.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ParentingGpsMainClickListener extends RepeatSafeClickListener {
    private final ParentingGpsMainActivity activity;

    ParentingGpsMainClickListener(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.button_right) {
            AppLauncher.startNotifyCenter(activity, R.string.parenting_gps, activity.childList);
        } else if (viewId == R.id.ll_footmark) {
            // 进入足迹界面
            AppLauncher.startFootMark(activity, R.string.parenting_gps, activity.childList, activity.currentIndex);
        } else if (viewId == R.id.ll_safespace) {
            // 进入安全空间界面
            if (activity.selectedChild == null) {
                // Without a selected child, safe space is not opened; only the parenting_main_tip
                // toast shows.
                activity.showToastError(R.string.parenting_main_tip);
            } else {
                AppLauncher.startSafeSpace(activity, R.string.parenting_gps, activity.selectedChild);
            }
        } else if (viewId == R.id.ll_setting) {
            // 进入GPS设置界面
            AppLauncher.startGpsSettings(activity, R.string.parenting_gps);
        } else if (viewId == R.id.childContraction) {
            // 切换宝贝列表状态
            activity.toggleChildList();
        }
    }
}
