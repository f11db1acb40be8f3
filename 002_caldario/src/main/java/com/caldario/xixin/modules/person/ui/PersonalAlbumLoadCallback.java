/*
 * Stores a loaded page of albums on the activity, and on failure resets the list's refresh and
 * load-more state.
 */
package com.caldario.xixin.modules.person.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.person.bean.Album;

class PersonalAlbumLoadCallback extends ResultCallback {
    final PersonalAlbumActivity activity;

    PersonalAlbumLoadCallback(PersonalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result, int workId) {
        // Cleared for any work id, so a result with another id still allows new requests.
        activity.loading = false;
        if (workId == 0) {
            Album album = (Album) result;
            activity.albums = album.getAlbumList();
            activity.refreshAdapter();
            // Cleared after refreshAdapter, which reads it to choose between replacing and
            // appending.
            activity.refreshing = false;
        }
    }

    @Override
    public void failed(int errorId, Object errorReason) {
        Logger.print("debug", "=====获取个人全部相册错误信息=======\n");
        Logger.print("debug", "errorType=" + errorId);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.resetFooter();
        activity.listView.resetHeader();
        activity.loading = false;
        // Stepping back lets the next load-more ask for the failed page again.
        if (activity.page > 0)
            --activity.page;

    }
}
