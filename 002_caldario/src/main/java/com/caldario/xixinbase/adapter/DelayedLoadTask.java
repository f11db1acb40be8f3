/*
 * Carries a page's photo view, spinner and position so that ScanImagePagerAdapter can post the
 * image load to a Handler and later run it through loadImage with the same arguments.
 */
package com.caldario.xixinbase.adapter;

import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

class DelayedLoadTask implements Runnable {
   final ScanImagePagerAdapter owner;
   final PhotoView view;
   final ProgressBar bar;
   final int position;

   DelayedLoadTask(ScanImagePagerAdapter owner, PhotoView view, ProgressBar bar, int position) {
      this.owner = owner;
      this.view = view;
      this.bar = bar;
      this.position = position;
   }

   @Override
   public void run() {
      this.owner.loadImage(this.view, this.bar, this.position);
   }
}
