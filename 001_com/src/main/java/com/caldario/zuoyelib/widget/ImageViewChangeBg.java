/*
 * An image view that tints itself with a fixed color while pressed and removes the tint on release
 * or cancel, provided bgChangeEnabled is true.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.caldario.zuoyelib.ColorResources;

public class ImageViewChangeBg extends ImageView {

	/**
	 * Setting this false leaves touch handling exactly as in ImageView, without any tint.
	 */
	public boolean bgChangeEnabled = true;

	public ImageViewChangeBg(Context context) {
		super(context);
	}

	public ImageViewChangeBg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewChangeBg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bgChangeEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setDrawingCacheEnabled(true);
				// SRC_ATOP paints the color only over the image's non-transparent pixels, so the
				// transparent areas stay clear.
				setColorFilter(
						getResources().getColor(ColorResources.iv_change_bg_color),
						PorterDuff.Mode.SRC_ATOP);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setColorFilter(null);
				break;
			default:
				break;
			}
		}
		// Every event still goes to ImageView, so click handling keeps working and its result is
		// returned.
		return super.onTouchEvent(event);
	}
}
