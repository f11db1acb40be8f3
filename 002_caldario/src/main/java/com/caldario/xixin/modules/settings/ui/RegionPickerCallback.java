package com.caldario.xixin.modules.settings.ui;

import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.widget.CityPickerListener;

/**
 * Callback for the region picker.
 */
class RegionPickerCallback extends CityPickerListener {

    final PersonalInformationActivity activity;

    RegionPickerCallback(PersonalInformationActivity personalinformationactivity)
    {
        activity = personalinformationactivity;
    }

    @Override
    public void onZoneConfirmed(City city, String s)
    {
        // The zone number is sent as a String. For example, zone 110 becomes "110".
        activity.updatePersonalInfo(null, null, "" + city.getZoneNum(), null, null, null);
        activity.addressPicker.dismiss();
    }

    @Override
    public void onZoneChanged(City city, String s)
    {
        // This only updates the shown text. Nothing is saved until the zone is confirmed.
        activity.regionText.setText(s);
    }

    @Override
    public void onCancel()
    {
        activity.addressPicker.dismiss();
    }
}
