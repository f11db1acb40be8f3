package com.caldario.xixinbase.widget.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical container whose content (the refreshable view, type T) can be pulled down: a
 * HeaderLoadingLayout appears above it, and letting go once it shows whole refreshes (the
 * listener's onPullDownToRefresh) until onRefreshComplete(). Children added from a layout or by
 * addView go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private final HeaderLoadingLayout header;
	private final T refreshableView;
	private OnPullRefreshListener<T> listener;
	private boolean refreshing;
	private boolean pullEnabled = true;
	private float lastY = -1;
	private float downY;
	private final int touchSlop;
	private boolean building = true;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new HeaderLoadingLayout(context, null);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		building = false;
		header.setState(PullRefreshState.RESET);
		setHeaderOffset(-headerHeight());
	}

	/** Makes the view that holds the content. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the content is scrolled to its top (only then does a pull start). */
	protected abstract boolean isReadyForPullDown();

	public void setOnRefreshListener(OnPullRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setOnPullRefreshListener(OnPullRefreshListener<T> listener) {
		setOnRefreshListener(listener);
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullEnabled = enabled;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Ends a refresh: the header slides away. */
	public void onRefreshComplete() {
		refreshing = false;
		header.setState(PullRefreshState.RESET);
		setHeaderOffset(-headerHeight());
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (building || refreshableView == null || !(refreshableView instanceof ViewGroup)) {
			super.addView(child, index, params);
		} else {
			((ViewGroup) refreshableView).addView(child, index, params);
		}
	}

	/** The header's full height (measured once if it has not been laid out yet). */
	private int headerHeight() {
		if (header.getHeight() > 0) {
			return header.getHeight();
		}
		if (header.getMeasuredHeight() == 0) {
			header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		return header.getMeasuredHeight();
	}

	private void setHeaderOffset(int top) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		if (lp != null && lp.topMargin != top) {
			lp.topMargin = top;
			header.setLayoutParams(lp);
		}
	}

	private int headerOffset() {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		return lp == null ? 0 : lp.topMargin;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!pullEnabled || refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			return false;
		case MotionEvent.ACTION_MOVE:
			return ev.getY() - downY > touchSlop && isReadyForPullDown();
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pullEnabled || refreshing) {
			return super.onTouchEvent(ev);
		}
		int height = headerHeight();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = (ev.getY() - lastY) / 2f;
			lastY = ev.getY();
			int top = Math.max(-height, Math.min(height * 2, headerOffset() + (int) dy));
			setHeaderOffset(top);
			header.onPull((top + height) / (float) Math.max(1, height));
			header.setState(top >= 0 ? PullRefreshState.RELEASE_TO_REFRESH : PullRefreshState.PULL_TO_REFRESH);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (headerOffset() >= 0) {
				refreshing = true;
				setHeaderOffset(0);
				header.setState(PullRefreshState.REFRESHING);
				if (listener != null) {
					listener.onPullDownToRefresh(this);
				}
			} else {
				onRefreshComplete();
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
