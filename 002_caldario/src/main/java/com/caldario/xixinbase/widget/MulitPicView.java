package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MulitPicView extends android.widget.LinearLayout {
	public MulitPicView(Context context) {
		super(context);
	}

	public MulitPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
