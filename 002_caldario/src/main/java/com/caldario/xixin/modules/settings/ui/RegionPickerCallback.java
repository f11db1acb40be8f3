/*
 * Listens to the region picker on the personal information screen: changes only update the region
 * label, confirmation sends the zone number as a string to updatePersonalInfo and closes the
 * picker, and cancel just closes it.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.widget.CityPickerListener;

class RegionPickerCallback extends CityPickerListener {

    final PersonalInformationActivity activity;

    RegionPickerCallback(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onZoneConfirmed(City city, String address)
    {
        activity.updatePersonalInfo(null, null, "" + city.getZoneNum(), null, null, null);
        activity.addressPicker.dismiss();
    }

    @Override
    public void onZoneChanged(City city, String address)
    {
        activity.regionText.setText(address);
    }

    @Override
    public void onCancel()
    {
        activity.addressPicker.dismiss();
    }
}
