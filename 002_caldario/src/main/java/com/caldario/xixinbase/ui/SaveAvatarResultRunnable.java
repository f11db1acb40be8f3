/*
 * UI-thread step after the avatar is saved: it updates the activity, sets RESULT_OK with the path
 * under cropedImagePath, and finishes.
 */
package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.content.Intent;

class SaveAvatarResultRunnable implements Runnable {
    final SaveAvatarRunnable owner;
    final String path;

    SaveAvatarResultRunnable(SaveAvatarRunnable owner, String path) {
        this.owner = owner;
        this.path = path;
    }
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("cropedImagePath", path);
        owner.activity.updateOnUiThread();
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
