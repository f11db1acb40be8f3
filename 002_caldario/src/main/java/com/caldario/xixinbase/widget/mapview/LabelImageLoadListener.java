/*
 * Bridges an image loader's callbacks to one LabelView, putting a successfully loaded face image
 * onto that label's face view. The start, failure, cancel and progress events do nothing.
 */
package com.caldario.xixinbase.widget.mapview;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;

class LabelImageLoadListener implements ImageLoadingListener {

    final LabelView labelView;

    LabelImageLoadListener(LabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
        // Only this callback changes the view. After a failed load the face view keeps whatever it
        // showed before.
        labelView.faceView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }

}
