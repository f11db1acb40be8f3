package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CarpetView extends android.view.View {
	public CarpetView(Context context) {
		super(context);
	}

	public CarpetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
