/*
 * Sets the window's dimAmount back to 0 when the popup it listens to is dismissed, undoing the 1.0
 * set by AlbumPopupClickListener.
 */
package com.caldario.zuoyelib.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * SelectPhoto popup dismiss listener
 */
class SelectPhotoDismissListener implements PopupWindow.OnDismissListener {

    final SelectPhotoActivity activity;

    SelectPhotoDismissListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.dimAmount = 0f;
        activity.getWindow().setAttributes(lp);
    }
}
