package com.caldario.libs.loader.image.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows a bitmap with rounded corners: a radius below 1 is a fraction of the bitmap's shorter
 * side (0.05 rounds a 200 px image by 10 px), from 1 up it is in pixels.
 */
public class RoundedDisplayer implements BitmapDisplayer {
	private final float radius;

	public RoundedDisplayer(float radius) {
		this.radius = radius;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		int r = radius < 1 ? Math.round(radius * Math.min(bitmap.getWidth(), bitmap.getHeight())) : (int) radius;
		imageAware.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(bitmap, r, 0));
	}
}
