package com.caldario.xixin.modules.desk.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;

/**
 * Reports one child's avatar result. A failure passes a null bitmap, so onAvatarLoaded is called
 * either way. A cancelled load calls nothing.
 */
class ParentingGpsMainImageLoadListener implements ImageLoadingListener {

    private final ParentingGpsMainActivity activity;
    private final ChildInfo info;

    ParentingGpsMainImageLoadListener(ParentingGpsMainActivity activity, ChildInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onProgressUpdate(String arg0, View arg1, int arg2, int arg3) {
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }

    @Override
    public void onLoadingFailed(String arg0, Object arg1, FailReason arg2) {
        activity.onAvatarLoaded(info, null);

    }

    @Override
    public void onLoadingComplete(String arg0, Object arg1, Bitmap arg2) {
        activity.onAvatarLoaded(info, arg2);

    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
    }
}
