/*
 * Handles long presses outside the chat flow by sending handleMenuAction the R.string.edit text,
 * the same action a button with that label would trigger; from chat nothing happens.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;

class ChoiceLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MyFavoriteActivity activity;

    ChoiceLongClickListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
        int position, long id)
    {
        if (!activity.fromChat)
        {
            activity.handleMenuAction(activity.getString(R.string.edit));
        }
        // Returning true consumes the long press in both branches, including the chat case where
        // no action runs.
        return true;
    }
}
