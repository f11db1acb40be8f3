/*
 * Toggles the local-files screen between browsing and edit mode, using the operate layout's
 * visibility as the current state. The all-file layout and the operate layout are always set
 * opposite to each other. The shared MainActivity.fileIsEditStatus flag is set to match before the
 * fragments are notified.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class LocalFileEditToggleListener extends RepeatSafeClickListener {
    final LocalFileActivity activity;

    LocalFileEditToggleListener(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        if (activity.operateLayout.getVisibility() == View.VISIBLE) { // 收起
            activity.allFileLayout.setVisibility(View.VISIBLE);
            activity.operateLayout.setVisibility(View.GONE);
            activity.setRightBtnText(R.string.edit);
            MainActivity.fileIsEditStatus = false;
        } else {
            // Each entry into edit mode clears the shared selection first, so no earlier checks
            // remain.
            MainActivity.fileTotalCheckList.clear();
            activity.allFileLayout.setVisibility(View.GONE);
            activity.operateLayout.setVisibility(View.VISIBLE);
            activity.setRightBtnText(R.string.cancel);
            MainActivity.fileIsEditStatus = true;
        }
        activity.notifyAllFragments();
    }
}
