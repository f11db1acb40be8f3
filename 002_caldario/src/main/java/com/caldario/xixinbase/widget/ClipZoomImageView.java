package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the crop frame: it can be dragged, pinched and double-tapped (zoom in and
 * back), and never leaves the frame uncovered.
 */
public class ClipZoomImageView extends ImageView {
	final Matrix scaleMatrix = new Matrix();
	float baseScale = 1f;
	float zoomedScale = 2f;
	boolean isAutoScaling;
	/** The crop frame, in this view's coordinates. */
	final Rect frame = new Rect();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;

	public ClipZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new ClipZoomDoubleTapListener(this));
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				float factor = d.getScaleFactor();
				if (getScale() * factor < baseScale)
					factor = baseScale / getScale();
				scaleMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
				fixMatrixBounds();
				setImageMatrix(scaleMatrix);
				return true;
			}
		});
	}

	float getScale() {
		float[] values = new float[9];
		scaleMatrix.getValues(values);
		return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
	}

	void prepareDoubleTap() {
		zoomedScale = baseScale * 2;
	}

	/** Shows the picture so that it just covers the frame, centred on it. */
	void fitToFrame() {
		Drawable d = getDrawable();
		if (d == null || frame.isEmpty())
			return;
		float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
		baseScale = Math.max(frame.width() / w, frame.height() / h);
		scaleMatrix.reset();
		scaleMatrix.postScale(baseScale, baseScale);
		scaleMatrix.postTranslate(frame.centerX() - w * baseScale / 2, frame.centerY() - h * baseScale / 2);
		setImageMatrix(scaleMatrix);
	}

	void rotate(float degrees) {
		scaleMatrix.postRotate(degrees, frame.centerX(), frame.centerY());
		fixMatrixBounds();
		setImageMatrix(scaleMatrix);
	}

	/** Moves the picture back so that it covers the whole frame. */
	void fixMatrixBounds() {
		Drawable d = getDrawable();
		if (d == null)
			return;
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		scaleMatrix.mapRect(r);
		float dx = 0, dy = 0;
		if (r.left > frame.left)
			dx = frame.left - r.left;
		else if (r.right < frame.right)
			dx = frame.right - r.right;
		if (r.top > frame.top)
			dy = frame.top - r.top;
		else if (r.bottom < frame.bottom)
			dy = frame.bottom - r.bottom;
		scaleMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;
		scaleDetector.onTouchEvent(event);
		if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				scaleMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				fixMatrixBounds();
				setImageMatrix(scaleMatrix);
			}
			lastX = event.getX();
			lastY = event.getY();
		}
		return true;
	}
}
