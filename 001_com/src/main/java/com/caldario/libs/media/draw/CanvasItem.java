/*
 * Drawing item that keeps the level it was built with; its draw does nothing.
 */
package com.caldario.libs.media.draw;

import android.graphics.Canvas;

public class CanvasItem extends DrawingSettings {
	private int level;

	public CanvasItem(int level) {
		this.level = level;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void draw(Canvas canvas) {
	}

}
