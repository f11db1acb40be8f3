/*
 * Toggles the later-files screen between browsing and edit mode. The operate layout's visibility
 * serves as the current state and is mirrored into the shared MainActivity.fileIsEditStatus flag.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class LaterFileEditToggleListener extends RepeatSafeClickListener {
    final LaterFileActivity activity;

    LaterFileEditToggleListener(LaterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        if (activity.operateLayout.getVisibility() == View.VISIBLE) {
            activity.operateLayout.setVisibility(View.GONE);
            activity.setRightBtnText(R.string.edit);
            MainActivity.fileIsEditStatus = false;
        } else {
            // Each entry into edit mode starts from an empty selection, so earlier checks don't
            // carry over.
            MainActivity.fileTotalCheckList.clear();
            activity.operateLayout.setVisibility(View.VISIBLE);
            activity.setRightBtnText(R.string.cancel);
            MainActivity.fileIsEditStatus = true;
        }
        // This runs after the flag is set in both branches, so the fragments are shown with the
        // new value.
        activity.showAllFragments();
    }
}
