/*
 * On click, leaves search mode, asks the activity's location client for a new location, and shows
 * a progress dialog while it waits.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;

class LocateClickListener implements View.OnClickListener
{
    final MyLocationActivity activity;

    LocateClickListener(MyLocationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.exitSearchMode();
        activity.locationClient.requestLocation();
        activity.showProgressDialog("定位中...");
    }
}
