/*
 * Image-load callback passed along with remote picture loads in the new-post picture grid; it
 * holds the adapter that created it.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.graphics.Bitmap;

import com.caldario.xixinbase.util.SimpleImageListener;

class WritePicLoadListener extends SimpleImageListener {
     final WritePicAdapter adapter;
    WritePicLoadListener(WritePicAdapter writePicAdapter) {
        this.adapter = writePicAdapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
    }
}
