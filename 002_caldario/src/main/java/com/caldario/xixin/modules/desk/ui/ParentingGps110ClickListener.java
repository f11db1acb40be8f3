/*
 * Click handler for an emergency screen. One button opens the dialer with 110, another dials the
 * phone number from the activity's notification, and a third opens the child-location screen with
 * childInfo.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.util.ActivityJumper;

class ParentingGps110ClickListener extends RepeatSafeClickListener {
    private final ParentingGps110Activity activity;

    ParentingGps110ClickListener(ParentingGps110Activity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        //跳转到拨号界面
        if (view.getId() == R.id.tv_call110) {
            // The dialer opens with 110 filled in; the user places the call.
            ActivityJumper.jumpToDialing(activity, "110");

        } else if (view.getId() == R.id.tv_call_child) {
            // Only an exact empty string is blocked; the toast says the other party has not set a
            // phone number yet, and nothing is dialed.
            if ("".equals(activity.notification.getPhone())) {
                activity.showToastError("对方还未设置电话号码");
                return;
            }
            ActivityJumper.jumpToDialing(activity, activity.notification.getPhone());

        } else if (view.getId() == R.id.tv_find_child) {
            //进入孩子位置界面
            AppLauncher.startParentingGpsMain(activity, R.string.interactive, activity.childInfo);
        }
    }
}
