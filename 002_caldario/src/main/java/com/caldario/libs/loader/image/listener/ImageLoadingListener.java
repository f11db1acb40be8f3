package com.caldario.libs.loader.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.loader.image.assist.FailReason;

/**
 * Hears of one load. The Object argument is the target view, or the extra given to loadImage.
 */
public interface ImageLoadingListener {
	default void onLoadingStarted(String imageUri, View view) {
	}

	default void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
	}

	default void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
	}

	default void onLoadingCancelled(String imageUri, View view) {
	}

	default void onProgressUpdate(String imageUri, View view, int current, int total) {
	}
}
