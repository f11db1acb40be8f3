package com.caldario.libs.media.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Frames of a recorded drawing, one string each: "time|kind|color|width|x,y;x,y..." where kind is
 * D (a stroke begins), M (it goes on from the last point), E (eraser; with D or M after it: ED,
 * EM) or C (the drawing is cleared). Coordinates are those of the recording; elements draw them
 * times DrawingSettings.scale. A stroke that goes on joins the last point parsed, which reset()
 * forgets.
 */
public class ElementParser {
	private static float lastX = Float.NaN;
	private static float lastY = Float.NaN;

	public static void reset() {
		lastX = Float.NaN;
		lastY = Float.NaN;
	}

	public static String format(long time, String kind, int color, float width, float[] points) {
		StringBuilder sb = new StringBuilder();
		sb.append(time).append('|').append(kind).append('|').append(color).append('|').append(width).append('|');
		for (int i = 0; i + 1 < points.length; i += 2) {
			if (i > 0)
				sb.append(';');
			sb.append(points[i]).append(',').append(points[i + 1]);
		}
		return sb.toString();
	}

	/** The element of a frame, or null for a frame it can't read. */
	public static DrawingSettings parse(String frame) {
		if (frame == null)
			return null;
		String[] parts = frame.split("\\|", -1);
		if (parts.length < 5)
			return null;
		try {
			String kind = parts[1];
			DrawingSettings element;
			if ("C".equals(kind)) {
				element = new Clear();
				reset();
			} else {
				boolean eraser = kind.startsWith("E");
				boolean goesOn = kind.endsWith("M");
				String[] pts = parts[4].isEmpty() ? new String[0] : parts[4].split(";");
				int n = pts.length + (goesOn && !Float.isNaN(lastX) ? 1 : 0);
				float[] points = new float[n * 2];
				int at = 0;
				if (goesOn && !Float.isNaN(lastX)) {
					points[at++] = lastX;
					points[at++] = lastY;
				}
				for (String p : pts) {
					String[] xy = p.split(",");
					points[at++] = Float.parseFloat(xy[0]);
					points[at++] = Float.parseFloat(xy[1]);
				}
				if (at >= 2) {
					lastX = points[at - 2];
					lastY = points[at - 1];
				}
				element = new Stroke(points, Integer.parseInt(parts[2]), Float.parseFloat(parts[3]), eraser);
			}
			element.time = Long.parseLong(parts[0]);
			return element;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A line through points, in the pen's colour or erasing. */
	static class Stroke extends DrawingSettings {
		private final float[] points;
		private final int color;
		private final float width;
		private final boolean eraser;

		Stroke(float[] points, int color, float width, boolean eraser) {
			this.points = points;
			this.color = color;
			this.width = width;
			this.eraser = eraser;
		}

		@Override
		public void draw(Canvas canvas) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeWidth(width * scale);
			if (eraser)
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			else
				paint.setColor(color);
			if (points.length == 2)
				canvas.drawPoint(points[0] * scale, points[1] * scale, paint);
			for (int i = 2; i + 1 < points.length; i += 2)
				canvas.drawLine(points[i - 2] * scale, points[i - 1] * scale, points[i] * scale, points[i + 1] * scale,
						paint);
		}
	}

	/** Clears the drawing (the background stays). */
	static class Clear extends DrawingSettings {
		@Override
		public void draw(Canvas canvas) {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}
	}
}
