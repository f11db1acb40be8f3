/*
 * Dispatches taps on the personal information screen by view id: the head, name, QR code,
 * birthday, sex, region and signature rows each open a dialog, picker or screen, and the avatar
 * opens the image viewer. Ids not listed are ignored.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.settings.jump.SettingsJump;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.util.ActivityJumper;

class PersonalInfoClickListener extends RepeatSafeClickListener {

    final PersonalInformationActivity activity;

    PersonalInfoClickListener(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        int i = view.getId();
        if(i == com.caldario.tp.mobile.R.id.personal_info_head_layout) {
            // The head row opens the photo dialog only when the SD card is writable; otherwise a
            // no-sdcard toast appears and no dialog is shown.
            if(DeviceUtils.canWriteToSdCard()) {
                activity.showPhotoDialog();
                // photoDialog is shown after showPhotoDialog returns; the sex row shows the same
                // photoDialog field after showSexDialog.
                activity.photoDialog.show();
            } else{
                activity.showToastError(R.string.no_sdcard);
            }
        } else if(i == com.caldario.tp.mobile.R.id.personal_info_head) {
            ActivityJumper.jumpToCwSeeImage(activity, R.string.personal_info, activity.getUserInfo().getAvatar());
        } else if(i == com.caldario.tp.mobile.R.id.personal_info_name_layout) {
            activity.showNameDialog();
        } else if(i == com.caldario.tp.mobile.R.id.personal_info_rqcode_layout) {
            SettingsJump.jumpToMyQRCodeDefault(activity, R.string.personal_info);
        } else if(i == com.caldario.tp.mobile.R.id.personal_info_birthday_layout) {
            // Birthday is stored in seconds, the picker works in milliseconds
            activity.signaturePicker.setTime(activity.getUserInfo().getBirthday() * 1000L);
            // For example, a stored birthday of 86400 seconds reaches the picker as 86400000
            // milliseconds before it is shown.
            activity.signaturePicker.show();
        } else if(i == com.caldario.tp.mobile.R.id.personal_info_sex_layout) {
            activity.showSexDialog();
            activity.photoDialog.show();
        } else if(i == com.caldario.tp.mobile.R.id.personal_info_region_layout) {
            // The region picker is set to the user's current address before it is displayed.
            activity.addressPicker.setAddress(activity.getUserInfo().getNowAddress());
            activity.addressPicker.show();
        } else if(i == com.caldario.tp.mobile.R.id.personal_info_signature_layout) {
            SettingsJump.jumpToSignature(activity, R.string.personal_info, 4);
        }
    }
}
