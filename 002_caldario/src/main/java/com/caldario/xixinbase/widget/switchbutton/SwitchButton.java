package com.caldario.xixinbase.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchButton extends android.widget.Switch {
	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
