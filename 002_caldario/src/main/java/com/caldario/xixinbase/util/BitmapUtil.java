package com.caldario.xixinbase.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Screen captures and a simple blur (the search screen's frosted background). */
public class BitmapUtil {
	/** The top `height` pixels of the activity's window (the whole window when height <= 0). */
	public static Bitmap captureScreen(Activity activity, int height) {
		View root = activity.getWindow().getDecorView();
		int w = Math.max(1, root.getWidth());
		int h = Math.max(1, height > 0 ? Math.min(height, Math.max(1, root.getHeight())) : root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** A blurred copy (box blur of the given radius, done on a shrunken copy). */
	public static Bitmap blurBitmap(Context context, Bitmap source, int radius) {
		if (source == null) {
			return null;
		}
		int scale = 4;
		int w = Math.max(1, source.getWidth() / scale);
		int h = Math.max(1, source.getHeight() / scale);
		Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
		int r = Math.max(1, radius / scale);
		int[] pix = new int[w * h];
		small.getPixels(pix, 0, w, 0, 0, w, h);
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				for (int dy = -r; dy <= r; dy++) {
					int yy = y + dy;
					if (yy < 0 || yy >= h) continue;
					for (int dx = -r; dx <= r; dx++) {
						int xx = x + dx;
						if (xx < 0 || xx >= w) continue;
						int c = pix[yy * w + xx];
						a += c >>> 24; red += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
						n++;
					}
				}
				out[y * w + x] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
		Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		blurred.setPixels(out, 0, w, 0, 0, w, h);
		return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
	}
}
