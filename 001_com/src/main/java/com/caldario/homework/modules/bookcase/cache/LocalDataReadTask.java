/*
 * Runs on a TaskExecutor thread only to hop back to the activity's UI thread, where
 * LocalDataResultPoster reads the stored int and hands it to the callback; a null activity fails
 * here.
 */
package com.caldario.homework.modules.bookcase.cache;

import android.app.Activity;

import com.caldario.zuoyelib.click.ItemCallback;

class LocalDataReadTask implements Runnable {
    final BookcaseLocalCache cache;
    final Activity activity;
    final ItemCallback callback;
    final String key;

    LocalDataReadTask(BookcaseLocalCache cache, Activity activity, ItemCallback callback, String key) {
        this.cache = cache;
        this.activity = activity;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LocalDataResultPoster(this));
    }
}
