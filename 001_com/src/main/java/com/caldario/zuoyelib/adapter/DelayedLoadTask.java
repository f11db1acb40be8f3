/*
 * Deferred image load for pager pages other than the current one: createPage posts it with a
 * one-second delay, and run passes the captured PhotoView, ProgressBar and position to
 * ScanImagePagerAdapter.loadImage.
 */
package com.caldario.zuoyelib.adapter;

import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

class DelayedLoadTask implements Runnable {
    final ScanImagePagerAdapter pager;
    final PhotoView photoView;
    final int position;
    final ProgressBar progressBar;

    DelayedLoadTask(ScanImagePagerAdapter pager, PhotoView photoView, ProgressBar progressBar, int position) {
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
