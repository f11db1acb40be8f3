/*
 * Loader callback that ScanImagePagerAdapter.loadImage uses for paths that are http or https URLs
 * or empty. It hides the page's spinner whether loading fails or completes. On success it stores
 * the bitmap in the adapter's bitmapCache under the page position, and destroyItem and
 * recycleBitmap later consult that map.
 */
package com.caldario.zuoyelib.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;

class PhotoLoadListener implements ImageLoadingListener {
    final ScanImagePagerAdapter adapter;
    final ProgressBar progressBar;
    final int position;

    PhotoLoadListener(ScanImagePagerAdapter adapter, ProgressBar progressBar, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {

        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {

        progressBar.setVisibility(View.GONE);
        int byteCount = loadedImage.getRowBytes() * loadedImage.getHeight();


        // Keying by position lets destroyItem drop this entry and lets recycleBitmap skip bitmaps
        // still cached for some other page.
        adapter.bitmapCache.put(position, loadedImage);

        Log.i("curTime", System.currentTimeMillis() + "loadImage" + position);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {

    }

}
