/*
 * Deferred image load for a pager page: ScanImagePagerAdapter.createPage posts it with a
 * one-second delay when the page position equals the adapter's current position, and run passes
 * the captured views and position to loadImage.
 */
package com.caldario.zuoyelib.adapter;

import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

class CurrentPageLoadTask implements Runnable {
    final ScanImagePagerAdapter pager;
    final PhotoView photoView;
    final int position;
    final ProgressBar progressBar;

    CurrentPageLoadTask(ScanImagePagerAdapter pager, PhotoView photoView, ProgressBar progressBar, int position) {
        this.pager = pager;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void run() {
        pager.loadImage(photoView, progressBar, position);
    }
}
