/*
 * Receives album photo load results, stores them on the activity and refreshes its grid.
 */
package com.caldario.xixin.modules.person.ui;

import android.os.SystemClock;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.person.bean.AlbumImage;

class AlbumDetailsLoadCallback extends ResultCallback {
    final AlbumDetailsActivity activity;

    AlbumDetailsLoadCallback(AlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result, int workId) {
        // Only work id 0 is handled. A page-1 result is also written to the cache before the grid
        // refreshes.
        if (workId == 0) {
            activity.hideMiddleProgressBar();

            activity.albumImage = (AlbumImage) result;
            activity.loadedPhotos = activity.albumImage.getPhotoList();
            if (activity.page == 1)
                activity.saveToCache();
            activity.refreshAdapter();
            activity.loading = false;
        }
    }

    @Override
    public void failed(int errorId, Object errorReason) {
        Logger.print("debug", "=====获取个人某个相册中的全部照片错误信息=======\n");
        Logger.print("debug", "errorType=" + errorId);
        activity.loading = false;
        // Waits 500 ms on the calling thread before hiding the progress bar.
        SystemClock.sleep(500);
        activity.hideMiddleProgressBar();
        // Stepping the page back makes the next request ask for the failed page again; for
        // example, a failed page 2 leaves page at 1.
        if (activity.page > 0)
            --activity.page;
    }
}
