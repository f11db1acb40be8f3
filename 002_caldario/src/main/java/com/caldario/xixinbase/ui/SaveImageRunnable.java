package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.StringIds;

/**
 * Background save; a failure is printed and then shown to the user as an error toast.
 */
class SaveImageRunnable implements Runnable {
    final SaveClickListener owner;

    SaveImageRunnable(SaveClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            owner.activity.saveImage();
        } catch (Exception e) {
            e.printStackTrace();
            owner.activity.runOnUiThread(() -> owner.activity.showToastError(StringIds.picture_save_fail));
        }
    }
}
