package com.caldario.zuoyelib.ui;

/**
 * Runs when the photo query returns no cursor
 */
class LastPhotoEmptyTask implements Runnable {

    final LastPhotoLoadTask task;

    LastPhotoEmptyTask(LastPhotoLoadTask task) {
        this.task = task;
    }

    /**
     * The body is empty, so nothing is shown or changed.
     */
    @Override
    public void run() {
    }
}
