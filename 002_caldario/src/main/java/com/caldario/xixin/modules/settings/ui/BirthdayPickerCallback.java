/*
 * Receives the date picker result on the personal information screen; a selected timestamp in
 * seconds becomes the fifth argument of updatePersonalInfo only when it lies before the current
 * time.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.TimeInfo;
import com.caldario.xixinbase.widget.DateSelectCallback;

class BirthdayPickerCallback extends DateSelectCallback {

    final PersonalInformationActivity activity;

    BirthdayPickerCallback(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(TimeInfo year, TimeInfo month, TimeInfo day, String date, long timeStamp)
    {
        // Dismissing before the check closes the picker even when the date is rejected with a
        // toast.
        activity.signaturePicker.dismiss();
        // Only a birthday in the past (in seconds) is accepted
        if ((System.currentTimeMillis() / 1000L) > timeStamp)
            activity.updatePersonalInfo(null, null, null, null, "" + timeStamp, null);
        else
            activity.showToastError(activity.getResources().getString(R.string.brithday_lead));
    }

    @Override
    public void onCancel()
    {
        activity.signaturePicker.dismiss();
    }
}
