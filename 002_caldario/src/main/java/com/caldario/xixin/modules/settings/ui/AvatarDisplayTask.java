/*
 * UI-thread step of the verification image load: takes the array produced by AvatarLoadTask, puts
 * the Bitmap in slot 0 into the report screen's verify image view, shows it and hides the progress
 * view.
 */
package com.caldario.xixin.modules.settings.ui;

import android.graphics.Bitmap;
import android.view.View;

class AvatarDisplayTask implements Runnable {

    final AvatarLoadTask task;
    final Object results[];

    AvatarDisplayTask(AvatarLoadTask task, Object results[])
    {
        this.task = task;
        this.results = results;
    }

    @Override
    public void run()
    {
        // Any exception, including a failed cast of results[0] to Bitmap, is printed and
        // swallowed, stopping the remaining view updates.
        try {
            task.activity.verifyImage.setImageBitmap((Bitmap)results[0]);
            task.activity.verifyImage.setVisibility(View.VISIBLE);
            task.activity.progressView.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
