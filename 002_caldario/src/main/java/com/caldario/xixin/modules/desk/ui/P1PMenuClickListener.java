/*
 * Forwards menu clicks to the activity's onMenuClick through the base class's avertRepeatOnClick
 * hook, not onClick.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class P1PMenuClickListener extends RepeatSafeClickListener
{
    private final P1PActivity activity;

    P1PMenuClickListener(P1PActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v)
    {
        activity.onMenuClick(v);

    }

}
