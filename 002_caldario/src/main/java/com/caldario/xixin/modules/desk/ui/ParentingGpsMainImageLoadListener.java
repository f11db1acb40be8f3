/*
 * Reports one child's avatar load back to the activity. Success passes the bitmap and failure
 * passes null, so onAvatarLoaded is reached either way for that child. Start, progress and cancel
 * do nothing, so a cancelled load never calls back.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;

class ParentingGpsMainImageLoadListener implements ImageLoadingListener {

    private final ParentingGpsMainActivity activity;
    private final ChildInfo info;

    ParentingGpsMainImageLoadListener(ParentingGpsMainActivity activity, ChildInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
        // A null bitmap tells the activity the avatar could not be loaded for this child.
        activity.onAvatarLoaded(info, null);

    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
        activity.onAvatarLoaded(info, loadedImage);

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
