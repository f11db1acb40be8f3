/*
 * Hides the soft keyboard for CreateSchoolActivity's search field on any touch, returning false so
 * the touched view still receives and handles the event.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener
{
    HideKeyboardTouchListener(CreateSchoolActivity activity)
    {
        this.activity = activity;
    }

    final CreateSchoolActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        activity.hideSoftInput(activity.schoolSearchEdit);
        return false;
    }
}
