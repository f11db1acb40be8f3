package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.caldario.xixinbase.listener.WheelAdapter;

/**
 * The scrolling wheel both WheelView and WheelChooserView are: a vertical list of adapter items
 * with the current one in the middle, dragged or flung by the finger and snapped to an item. The
 * gesture listener and scroll handler of each subclass drive the package fields below.
 */
abstract class WheelBase extends View {
	static final int VISIBLE_ITEMS = 5;

	WheelAdapter adapter;
	int currentItem;
	int scrollingOffset;
	boolean isCyclic;
	boolean isScrollingPerformed;
	int lastScrollY;
	Scroller scroller;
	Handler animationHandler;
	private GestureDetector gestureDetector;
	private String label = "";
	private int textSize = 22;
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	WheelBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		animationHandler = createScrollHandler();
		gestureDetector = new GestureDetector(context, createGestureListener());
		gestureDetector.setIsLongpressEnabled(false);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(2);
	}

	abstract Handler createScrollHandler();

	abstract GestureDetector.OnGestureListener createGestureListener();

	abstract void notifyChanged(int oldValue, int newValue);

	abstract void notifyScrollingStarted();

	abstract void notifyScrollingFinished();

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = getCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
		invalidate();
	}

	public void setTextSize(int size) {
		textSize = size;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Selects index (wrapped on a cyclic wheel); the change listeners hear of a real change. */
	public void setCurrentItem(int index) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChanged(old, index);
		}
		invalidate();
	}

	int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	int getItemHeight() {
		int h = getHeight();
		if (h > 0) {
			return Math.max(1, h / VISIBLE_ITEMS);
		}
		return textSize * 2;
	}

	void doScroll(int delta) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		if (isCyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - count + 1;
			pos = count - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		scrollingOffset = offset - steps * itemHeight;
		if (scrollingOffset > getHeight() && getHeight() > 0) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
		invalidate();
	}

	void clearMessages() {
		animationHandler.removeMessages(0);
		animationHandler.removeMessages(1);
	}

	void setNextMessage(int what) {
		clearMessages();
		animationHandler.sendEmptyMessage(what);
	}

	void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			notifyScrollingStarted();
		}
	}

	void finishScrolling() {
		if (isScrollingPerformed) {
			notifyScrollingFinished();
			isScrollingPerformed = false;
		}
		scrollingOffset = 0;
		invalidate();
	}

	/** Snaps to the nearest item after a drag or fling. */
	void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		int itemHeight = getItemHeight();
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < getCount() - 1;
		if ((isCyclic || canMove) && Math.abs(offset) > itemHeight / 2) {
			offset += offset < 0 ? itemHeight : -itemHeight;
		}
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, 300);
			setNextMessage(1);
		} else {
			finishScrolling();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : textSize * 2 * VISIBLE_ITEMS;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (count == 0) {
			return;
		}
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (i == 0 && label.length() > 0) {
				text = text + label;
			}
			itemPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			float y = centerY + i * itemHeight + scrollingOffset + textSize / 3f;
			canvas.drawText(text == null ? "" : text, getWidth() / 2f, y, itemPaint);
		}
	}
}
