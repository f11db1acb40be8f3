/*
 * Touch handler that clears the alternate input-method focus flag on the activity's window
 * whenever the view is touched.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class ClearWindowFlagTouchListener implements View.OnTouchListener {
    final ParentingGpsSafeSpaceActivity activity;

    ClearWindowFlagTouchListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Lets the window interact with the input method again
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
