/*
 * Handler for three settings toggles: receive notifications, send warning and share location. Each
 * flips a flag on the activity, swaps its icons and hands off to the activity to save the new
 * state.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SettingClickListener extends RepeatSafeClickListener {
    final ParentingGpsSettingActivity activity;
    SettingClickListener(ParentingGpsSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void avertRepeatOnClick(View view) {
        // Slot 0 holds the user id; the notify toggle gets the array with only that slot filled.
        String params[] = new String[3];
        params[0] = "" + activity.getUserInfo().getUserId();
        if (view.getId() == R.id.iv_is_receive_notify) {
            activity.toggleNotify(params);
        } else if (view.getId() == R.id.iv_is_send_warning){
            // The warning toggle only acts while notifications are on; otherwise the tap changes
            // nothing.
            if (activity.isNotify) {
                // Slot 2 is fixed to "1" here, and slot 1 carries the new warning state, "1" for
                // on or "0" for off.
                params[2] = "1";
                if (activity.isWarning) {
                    params[1] = "0";
                    activity.sendWarningIcon.setImageResource(R.drawable.check_off_normal);
                    activity.safespaceIcon.setImageResource(R.drawable.warmming_gray);
                    activity.isWarning = false;
                } else {
                    params[1] = "1";
                    activity.sendWarningIcon.setImageResource(R.drawable.check_on_pressed);
                    activity.safespaceIcon.setImageResource(R.drawable.warmming_red);
                    activity.isWarning = true;
                }
                activity.saveSettings(params);
            }
        } else if (view.getId() == R.id.iv_is_share_location) {
            if (activity.isShareLocation) {
                //状态转移至isShareLocation,为开启状态#点击后关闭
                activity.isShareLocation = false;
                activity.shareLocationCheck.setImageResource(R.drawable.check_on_pressed);
                activity.shareLocationIcon.setImageResource(R.drawable.location_forbid);
            } else {
                //状态转移至isShareLocation,为关闭状态#点击后打开
                activity.isShareLocation = true;
                activity.shareLocationCheck.setImageResource(R.drawable.check_off_normal);
                activity.shareLocationIcon.setImageResource(R.drawable.location_forbid_pressed);
            }
            // The flag and icons change before saving, and a failed save does not change them
            // back.
            activity.saveShareLocation();
        }
    }
}
