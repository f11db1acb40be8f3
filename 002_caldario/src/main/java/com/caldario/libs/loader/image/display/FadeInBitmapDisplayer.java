package com.caldario.libs.loader.image.display;

/** Fades a bitmap in over the given milliseconds. */
public class FadeInBitmapDisplayer extends com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer {
	public FadeInBitmapDisplayer(int durationMillis) {
		super(durationMillis);
	}
}
