package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A small badge text (an unread count or a red dot) over a tab or an icon.
 */
public class IndicateText extends TextView {
	public IndicateText(Context context) {
		super(context);
	}

	public IndicateText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
