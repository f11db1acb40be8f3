/*
 * Image-load callback bound to one page of ScanImagePagerAdapter. On success it hides that page's
 * spinner, stores the bitmap in the adapter's bitmapCache under the page position, and hands it to
 * the adapter's context, which must be a ScanImageActivity or the cast throws. On failure it only
 * hides the spinner, so nothing is cached for that position.
 */
package com.caldario.xixinbase.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.xixinbase.ui.ScanImageActivity;
import com.caldario.xixinbase.util.SimpleImageListener;

class ProgressImageListener extends SimpleImageListener
{
    final ProgressBar progressBar;
    final int position;
    final ScanImagePagerAdapter outer;
    
    ProgressImageListener(final ScanImagePagerAdapter adapter, final ProgressBar progressBar, final int position) {
        this.outer = adapter;
        this.progressBar = progressBar;
        this.position = position;
    }
    
    @Override
    public void onLoadingComplete(final String uri, final Object view, final Bitmap loadedImage) {
        // GONE removes the spinner from layout.
        this.progressBar.setVisibility(View.GONE);
        this.outer.bitmapCache.put(this.position, loadedImage);
        ((ScanImageActivity)this.outer.context).onImageLoaded(loadedImage);
    }
    
    @Override
    public void onLoadingFailed(final String uri, final Object view, final FailReason failReason) {
        this.progressBar.setVisibility(View.GONE);
    }
}
