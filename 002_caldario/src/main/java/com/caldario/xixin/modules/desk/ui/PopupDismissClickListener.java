/*
 * Click handler that closes the given popup and then asks the activity to keep the screen on.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    final ParentingGpsSafeSpaceActivity activity;
    final PopupWindow popup;

    PopupDismissClickListener(ParentingGpsSafeSpaceActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.dismiss();
        activity.keepScreenOn();
    }
}
