package com.caldario.xixinbase.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.xixinbase.ui.ScanImageActivity;
import com.caldario.xixinbase.util.SimpleImageListener;

/**
 * On a non-null bitmap, hides the spinner, caches the bitmap under this position and
 * passes it to the activity. A null bitmap leaves the spinner showing.
 */
class ScanImageLoadListener extends SimpleImageListener {
   final ScanImagePagerAdapter owner;
   final ProgressBar bar;
   final int position;

   ScanImageLoadListener(ScanImagePagerAdapter owner, ProgressBar bar, int position) {
      super();
      this.owner = owner;
      this.bar = bar;
      this.position = position;
   }

   @Override
   public void onLoadingComplete(String imageUri, Object view, Bitmap bitmap) {
      if(bitmap != null) {
         this.bar.setVisibility(View.GONE);
         this.owner.bitmapCache.put(Integer.valueOf(this.position), bitmap);
         ((ScanImageActivity)this.owner.context).onImageLoaded(bitmap);
      }

   }

   /**
    * On failure only the spinner is hidden; nothing is cached.
    */
   @Override
   public void onLoadingFailed(String imageUri, Object view, FailReason reason) {
      this.bar.setVisibility(View.GONE);
   }
}
