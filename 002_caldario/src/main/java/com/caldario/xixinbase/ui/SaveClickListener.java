/*
 * Save button built on RepeatSafeClickListener. Its action depends on the activity's saveMode: 1
 * confirms the selection, 2 only logs, and any other value saves the current image.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SaveClickListener extends RepeatSafeClickListener {
    final ScanImageActivity activity;

    SaveClickListener(ScanImageActivity activity) {
        this.activity = activity;
    }

    public void avertRepeatOnClick(View view) {
        if (activity.saveMode == 1) {
            activity.confirmSelection();
        } else if (activity.saveMode == 2) {
            Logger.info("", "");
        } else {
            // SaveImageRunnable is handed to executeOtherThread, and the success toast shows
            // without waiting for it. With no current image, the null_photo error toast shows
            // instead.
            if(activity.currentImage != null) {
                activity.updateDisplay();
                activity.executeOtherThread(new SaveImageRunnable(this), 10);
                activity.showToastSuccess(StringIds.save_success);
            } else {
                activity.showToastError(StringIds.null_photo);
            }
        }
    }
}
