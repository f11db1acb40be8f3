package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with the percentage written at its end.
 */
public class NumberProgressBar extends ProgressBar {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setColor(0xFF3F8EDC);
		setMinimumHeight((int) (12 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int percent = getMax() == 0 ? 0 : getProgress() * 100 / getMax();
		String text = percent + "%";
		canvas.drawText(text, getWidth() - textPaint.measureText(text), getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2,
				textPaint);
	}
}
