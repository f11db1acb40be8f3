package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A check box that bounces when it gets checked (e.g. a like).
 */
public class SpringCheckBox extends CheckBox {
	public SpringCheckBox(Context context) {
		super(context);
	}

	public SpringCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A short grow and settle. */
	public void playSpringAnimation() {
		setScaleX(1.3f);
		setScaleY(1.3f);
		animate().scaleX(1f).scaleY(1f).setDuration(200).start();
	}

	public void playCheckAnimation() {
		playSpringAnimation();
	}

	public void startSpring() {
		playSpringAnimation();
	}
}
