/*
 * Shows the album directory popup below the activity's bottom view on click, and sets the window's
 * dimAmount to 1.0, which SelectPhotoDismissListener sets back to 0 when the popup is dismissed.
 */
package com.caldario.zuoyelib.ui;

import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import com.caldario.zuoyelib.StyleResources;

/**
 * Album popup click listener
 */
class AlbumPopupClickListener implements View.OnClickListener {

    final SelectPhotoActivity activity;

    AlbumPopupClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing unless external storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            activity.dirPopup.setAnimationStyle(StyleResources.anim_popup_dir);
            activity.dirPopup.showAsDropDown(activity.bottomView, 0, 0);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.dimAmount = 1.0f;
            activity.getWindow().setAttributes(lp);
        }
    }
}
