package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that darkens while pressed (the pictures of a feed post). */
public class ImageViewCanChangeBg extends ImageView {
	public ImageViewCanChangeBg(Context context) {
		super(context);
	}

	public ImageViewCanChangeBg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
