/*
 * Draws a microphone drawable with a stroked arc over it whose sweep follows the level passed to
 * setRms. The constructors that take attributes read the color, stroke width and image, and then
 * configure the paint from them. Each onDraw resizes the layout params to the image or the
 * measured size, recomputes the image and arc bounds, and paints both.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.zuoyelib.StyleableResources;
import com.caldario.zuoyelib.utils.DisplayUtils;

public class Microphone extends View {
	private Paint paint;

	private RectF arcRect;

	private int color;

	/**
	 * Degrees swept clockwise from the three o'clock position, because drawArc starts at angle 0.
	 */
	private float sweepAngle;

	private Drawable microphoneImage;

	private float strokeWidth;

	public Microphone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				StyleableResources.microphone);
		readAttributes(a);
		initPaint();
	}

	public Microphone(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				StyleableResources.microphone);
		readAttributes(a);
		initPaint();
	}

	public Microphone(Context context) {
		super(context);
		// Without attributes, color and stroke stay 0, giving a transparent hairline, and there is
		// no image; arcRect is then never set, so nothing is drawn.
		initPaint();
	}

	private void readAttributes(TypedArray a) {
		color = a.getColor(StyleableResources.microphone_microphone_color,
				Color.rgb(152, 212, 119));
		// getDimension returns pixels, with 10 as the default, truncated to an int. It is then
		// divided by scaledDensity and 0.5 is added; for example, 20 px at a scaledDensity of 2.0
		// gives 10.5.
		strokeWidth = (int) a.getDimension(
				StyleableResources.microphone_microphone_stroke, 10);
		DisplayMetrics metrics = DisplayUtils
				.getDisplayMetrics(getContext());
		strokeWidth = (strokeWidth / metrics.scaledDensity) + 0.5f;
		microphoneImage = a
				.getDrawable(StyleableResources.microphone_microphone_image);
		// The TypedArray is recycled only after every attribute has been read; later reads would
		// be invalid.
		a.recycle();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (microphoneImage != null) {
			ViewGroup.LayoutParams params = getLayoutParams();

			// With wrap_content, the image's intrinsic size is used, otherwise the measured size.
			// The result is written back into the params, so the view must already have layout
			// params here.
			int w = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? microphoneImage
					.getIntrinsicWidth() : getMeasuredWidth();
			params.width = w;
			int h = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? microphoneImage
					.getIntrinsicHeight() : getMeasuredHeight();
			params.height = h;
			setLayoutParams(params);
			Rect imageBounds = new Rect(getPaddingLeft(), getPaddingTop(),
					w - getPaddingRight(), h - getPaddingBottom());
			arcRect = new RectF(imageBounds);
			// The arc is inset 5 pixels on each side inside the padded image bounds.
			arcRect.left += 5;
			arcRect.top += 5;
			arcRect.right -= 5;
			arcRect.bottom -= 5;
			microphoneImage.setBounds(imageBounds);
		}
		if (microphoneImage != null) {
			microphoneImage.draw(canvas);
		}
		if (arcRect != null) {
			canvas.drawArc(arcRect, 0, sweepAngle, false, paint);
		}
	}

	public void setRms(double rms) {
		System.out.println(rms);
		// 把分贝作为角度处理
		sweepAngle = ((float) rms / 100f) * 360f;
		if (sweepAngle < 0) {
			sweepAngle = 0;
		}
		postInvalidate();
	}
}
