package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The crop screen's picture with a frame of the crop's shape over it; getBitmap returns what
 * lies inside the frame. While locked the picture stays put.
 */
public class ClipImageLayout extends RelativeLayout {
	private final ClipZoomImageView imageView;
	private final View frameView;
	private boolean locked = true;
	private int cropWidth = 180;
	private int cropHeight = 180;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ClipZoomImageView(context);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frameView = new View(context) {
			private final Paint paint = new Paint();

			@Override
			protected void onDraw(Canvas canvas) {
				paint.setColor(0x88000000);
				canvas.drawRect(0, 0, getWidth(), imageView.frame.top, paint);
				canvas.drawRect(0, imageView.frame.bottom, getWidth(), getHeight(), paint);
				canvas.drawRect(0, imageView.frame.top, imageView.frame.left, imageView.frame.bottom, paint);
				canvas.drawRect(imageView.frame.right, imageView.frame.top, getWidth(), imageView.frame.bottom, paint);
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(imageView.frame, paint);
				paint.setStyle(Paint.Style.FILL);
			}
		};
		frameView.setClickable(false);
		addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
		return locked;
	}

	/** Shows the picture under a frame of the crop's proportions (square for an avatar). */
	public void clip(final Drawable drawable, int width, int height, final boolean isAvatar) {
		cropWidth = width;
		cropHeight = isAvatar ? width : height;
		post(new Runnable() {
			@Override
			public void run() {
				int w = getWidth() * 4 / 5;
				int h = w * cropHeight / Math.max(1, cropWidth);
				int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
				imageView.frame.set(left, top, left + w, top + h);
				imageView.setImageDrawable(drawable);
				imageView.fitToFrame();
				frameView.invalidate();
			}
		});
	}

	public void rotateLeft() {
		imageView.rotate(-90);
	}

	public void rotateRight() {
		imageView.rotate(90);
	}

	/** What lies inside the frame, scaled to the crop size. */
	public Bitmap getBitmap() {
		Bitmap whole = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
		imageView.draw(new Canvas(whole));
		Bitmap framed = Bitmap.createBitmap(whole, imageView.frame.left, imageView.frame.top,
				Math.max(1, imageView.frame.width()), Math.max(1, imageView.frame.height()));
		return Bitmap.createScaledBitmap(framed, cropWidth, cropHeight, true);
	}
}
