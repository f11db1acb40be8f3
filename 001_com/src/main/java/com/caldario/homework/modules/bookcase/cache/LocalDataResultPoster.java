/*
 * On the UI thread, reads the int stored under the task's key, with 0 as the default, and passes
 * it boxed to the task's callback.onDefault.
 */
package com.caldario.homework.modules.bookcase.cache;

import com.caldario.libs.utils.StorageUtils;

class LocalDataResultPoster implements Runnable {
    final LocalDataReadTask task;

    LocalDataResultPoster(LocalDataReadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onDefault(StorageUtils.getIntPref(task.key, 0));
    }
}
