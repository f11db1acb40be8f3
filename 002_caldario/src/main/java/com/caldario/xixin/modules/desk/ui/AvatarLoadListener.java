/*
 * Receives the result of loading one child's avatar and passes a bitmap to the map fragment so it
 * can draw foot-mark markers. A failed load swaps in a bundled drawable, so markers are still
 * drawn. The index passed in goes through unchanged and picks which foot mark the map centres on.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.graphics.BitmapFactory;

import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.tp.mobile.R;

class AvatarLoadListener implements ImageLoadingListener {
    final ParentingGpsMapFragment fragment;
    final int index;

    AvatarLoadListener(ParentingGpsMapFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
        // A failure still calls addMarkers, with R.drawable.cw_icon decoded as the marker image.
        // addMarkers drops the call if imageUri is no longer the selected child's avatar.
        fragment.addMarkers(imageUri,
                BitmapFactory.decodeResource(fragment.activity.getResources(), R.drawable.cw_icon),
                index);
    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap bitmap) {
        fragment.addMarkers(imageUri, bitmap, index);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
