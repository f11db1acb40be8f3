package com.caldario.libs.media.draw;

import android.graphics.Canvas;

/**
 * One element of a drawing (a stroke, an erasure, a clearing) that can draw itself on a canvas.
 * scale is the playback scale of every element; eraserWidth the width of new erasures.
 */
public abstract class DrawingSettings {
	public static int eraserWidth = 30;
	public static float scale = 1;

	/** Milliseconds from the start of the recording. */
	public long time;

	public abstract void draw(Canvas canvas);

	public int getLevel() {
		return 0;
	}
}
