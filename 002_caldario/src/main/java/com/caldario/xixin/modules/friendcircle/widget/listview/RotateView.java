/*
 * Square view that draws a bitmap rotated about its center, adding 10 degrees on each draw while
 * spinning is true and then asking for another frame. The size is fixed on the first measure, the
 * bitmap is decoded and scaled to that size at layout, and onDraw rotates the canvas before
 * drawing the bitmap.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.ui.res.StyleableIds;

public class RotateView extends View {
	
	private int angle = 0;
	private Bitmap bitmap;
	private Matrix matrix;
	private Paint paint;
	private final int spinStep = 2;
	private boolean spinning = false;
	private int size = 0;
	private int center = 0;
	private int phase = 2;
	private int drawableRes;
	
	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		paint = new Paint();
		initPaint();
		
		// The first attribute of the rotateView styleable names the drawable, which defaults to
		// find_friendcircle.
		TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.rotateView);
		drawableRes = array.getResourceId(0, R.drawable.find_friendcircle);
		array.recycle();
	}

	public RotateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		matrix = new Matrix();
		paint = new Paint();
		initPaint();
	}
	
	private void initPaint() {
		paint.setAntiAlias(true);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Fixed once and forced odd so there is a middle pixel: a 100x120 measure gives size 101
		// and center 51, and later measures reuse it.
		if (size == 0) {
			size = Math.min(getMeasuredHeight(), getMeasuredWidth());
			if (size % 2 == 0) {
				size ++;
			}
			center = size/2 + 1;
		}
		setMeasuredDimension(size, size);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The bitmap is decoded only when the layout changed and no usable bitmap exists; the
		// full-size source is recycled once the scaled copy is made.
		if (changed && (bitmap == null || bitmap.isRecycled())) {
			Bitmap src = BitmapFactory.decodeResource(getResources(), drawableRes);
			bitmap = scaleBitmap(src, size, size);
			src.recycle();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (spinning) {
			// The angle grows by spinStep*5, which is 10 degrees per frame.
			angle += spinStep*5;
		}
		canvas.rotate(angle, center, center);
		canvas.drawBitmap(bitmap, matrix, paint);
		if (spinning) {
			invalidate();
		}
	}
	
	private static Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		Matrix matrix = new Matrix();
		// The scale factors map the source to the target size; for example, 200x200 to 101x101
		// uses 0.505 on each axis.
		matrix.postScale(newWidth / width, newHeight / height);
		Bitmap desBitmap = Bitmap.createBitmap(origin, 0, 0, width, height,
				matrix, true);
		return desBitmap;
	}
	
}
