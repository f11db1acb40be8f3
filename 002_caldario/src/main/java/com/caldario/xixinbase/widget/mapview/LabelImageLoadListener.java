package com.caldario.xixinbase.widget.mapview;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;

/**
 * Only a completed load changes the face. Failure and cancel leave it as it was.
 */
class LabelImageLoadListener implements ImageLoadingListener {

    final LabelView labelView;

    LabelImageLoadListener(LabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }

    @Override
    public void onLoadingFailed(String arg0, Object arg1, FailReason arg2) {
    }

    @Override
    public void onLoadingComplete(String arg0, Object arg1, Bitmap util) {
        // Set directly on the view, not stored in the label's bitmap field, so setFaceBitmap never
        // recycles it.
        labelView.faceView.setImageBitmap(util);
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
    }

    @Override
    public void onProgressUpdate(String arg0, View arg1, int arg2, int arg3) {
    }

}
