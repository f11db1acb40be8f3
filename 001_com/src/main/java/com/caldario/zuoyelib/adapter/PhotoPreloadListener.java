/*
 * Loader callback that ScanImagePagerAdapter.loadImage uses for local files, which are decoded at
 * most maxImageSize pixels on each side. It hides the page spinner once loading completes or
 * fails, and on success it caches the bitmap in bitmapCache under the page position. The remaining
 * callbacks do nothing.
 */
package com.caldario.zuoyelib.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;

class PhotoPreloadListener implements ImageLoadingListener {
    final ScanImagePagerAdapter adapter;
    final ProgressBar progressBar;
    final int position;

    PhotoPreloadListener(ScanImagePagerAdapter adapter, ProgressBar progressBar, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {

        progressBar.setVisibility(View.GONE);
        int byteCount = loadedImage.getRowBytes() * loadedImage.getHeight();
        // While this entry exists, recycleBitmap will not recycle this bitmap when a page is
        // destroyed. That lasts until destroyItem removes this position or recycleBitmaps clears
        // the map.
        adapter.bitmapCache.put(position, loadedImage);

        Log.i("curTime", System.currentTimeMillis() + "loadImage" + position);

    }

    @Override
    public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {

    }
}
