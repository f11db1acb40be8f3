/*
 * When its PopupWindow is dismissed, this listener sets the window dim amount back to 0.0, which
 * undoes the 1.0 that AlbumPopupClickListener applies on opening.
 */
package com.caldario.xixinbase.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

class AlbumPopupDismissListener implements PopupWindow.OnDismissListener {
    final SelectPhotoActivity activity;

    AlbumPopupDismissListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        activity.getWindow().setAttributes(lp);
    }
}
