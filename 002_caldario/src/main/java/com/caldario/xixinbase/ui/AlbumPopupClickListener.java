/*
 * Click handler that drops the album popup below the activity's anchor view with the popup
 * animation and raises the window dim amount to 1.0.
 */
package com.caldario.xixinbase.ui;

import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import com.caldario.xixinbase.ResourceIds;

class AlbumPopupClickListener implements View.OnClickListener {
    final SelectPhotoActivity activity;

    AlbumPopupClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // The click does nothing unless external storage is mounted and the popup already exists,
        // so both must hold.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && activity.albumPopup != null) {
            activity.albumPopup.setAnimationStyle(ResourceIds.anim_popup_dir);
            activity.albumPopup.showAsDropDown(activity.anchorView, 0, 0);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // AlbumPopupDismissListener sets this back to 0.0 when the popup is dismissed.
            lp.dimAmount = 1.0f;
            activity.getWindow().setAttributes(lp);
        }
    }
}
