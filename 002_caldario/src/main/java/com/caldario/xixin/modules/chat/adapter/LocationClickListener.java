/*
 * Opens the location view for a shared location message when it is tapped. It passes the adapter's
 * activity, the chat title string, two fixed values of 1 and the LocationInfo, and repeat taps are
 * filtered by the base listener.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;

class LocationClickListener extends RepeatSafeClickListener
{
    final LocationInfo location;
    final MessageListAdapter owner;

    LocationClickListener(MessageListAdapter owner, LocationInfo location)
    {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void avertRepeatOnClick(View view)
    {
        owner.activity.jumpToLocation(owner.activity, R.string.chat, 1, 1, location);
    }
}
