package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A centred row of count dots: the selected one filled, the others drawn as rings.
 */
public class FlowIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;
	private int count = 1;
	private int selection;

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		spacing = radius * 3;
		paint.setStrokeWidth(radius / 2);
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setSelection(int index) {
		selection = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * spacing + radius);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 3 * radius);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = count * 2 * radius + (count - 1) * spacing;
		float x = (getWidth() - total) / 2f + radius;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == selection ? 0xFFFFFFFF : 0xFF888888);
			paint.setStyle(i == selection ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x + i * (2 * radius + spacing), getHeight() / 2f, radius, paint);
		}
	}
}
