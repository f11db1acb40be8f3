/*
 * Builds an AnimationDrawable from a raw GIF resource. When GifDecoder reads it with status 0,
 * each decoded frame is shown for 200 ms and the GIF's own delays are not used; otherwise the
 * resource becomes one still bitmap.
 */
package com.caldario.xixinbase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

public class GifAnimationDrawable extends AnimationDrawable {

	public GifAnimationDrawable(Context context, int resId) {
		GifDecoder gifDecoder = new GifDecoder();
		int ret = gifDecoder.read(context.getResources().openRawResource(resId));
		if (ret == 0) {
			this.addFrame(new BitmapDrawable(null, gifDecoder.getFirstFrame()), 200);
			// getFirstFrame() returns frame 0 and nextFrame() starts at frame 1, so frames are
			// added in stream order.
			for (int i = 1; i < gifDecoder.getFrameCount(); i++) {
				this.addFrame(new BitmapDrawable(null, gifDecoder.nextFrame()), 200);
			}
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			this.addFrame(new BitmapDrawable(bitmap), 200);
		}
		invalidateSelf();
	}

}
