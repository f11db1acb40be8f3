/*
 * One rendered GIF frame, with its delay in milliseconds and the decoder that produced it.
 */
package com.caldario.xixinbase.util;

import android.graphics.Bitmap;

class GifFrame {

	public GifFrame(GifDecoder decoder, Bitmap im, int del) {
		owner = decoder;
		image = im;
		delay = del;
	}

	public Bitmap image;
	public int delay;
	final GifDecoder owner;

}
