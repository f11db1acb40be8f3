package com.caldario.xixinbase.ui;

/**
 * Background save; any exception is only printed.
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
        }
    }
}
