/*
 * Reacts to the city picker for CreateSchoolActivity: with locateFirst set, a confirmed zone
 * becomes the search city and starts a fresh school search; otherwise it only fills the school
 * area field. Each confirm or cancel stops the pending location request.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.widget.CityPickerListener;

class CityPickerCallback extends CityPickerListener
{
    CityPickerCallback(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public void onZoneConfirmed(City city, String address)
    {
        if (activity.locateFirst)
        {
            activity.selectedCity = city;
            // Page 1 with searchPending set makes SchoolListCallback treat the answer as a refresh
            // that clears the old rows and scrolls to the top.
            activity.pageIndex = 1;
            activity.viewTab.setText(address);
            activity.cancelLocationRequest();
            activity.schoolSearchEdit.clearFocus();
            activity.searchPending = true;
            activity.searchSchools();
        }
        else
        {
            activity.cancelLocationRequest();
            activity.selectedCity = city;
            activity.area = address;
            activity.schoolAreaText.setText(activity.area);
        }
    }

    @Override
    public void onZoneChanged(City city, String address)
    {
    }

    @Override
    public void onCancel()
    {
        // Cancelling keeps the current city and only stops location and drops focus from the
        // search field.
        activity.cancelLocationRequest();
        activity.schoolSearchEdit.clearFocus();
    }
}
