package com.caldario.zuoyelib.widget.gridv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.zuoyelib.StringResources;

/**
 * Wraps one scrolling view (a grid or list, given in the layout): pulling it down at its top
 * refreshes, pulling it up at its end loads more. A hint line above or below tells the state until
 * the owner calls onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

	private TextView headerView;
	private TextView footerView;
	private View contentView;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private boolean loadMoreEnabled = true;
	private final int touchSlop;
	private final int threshold;
	private float downY;
	private int pulling = PULL_NONE;
	private boolean headerRefreshing;
	private boolean footerRefreshing;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = getChildAt(0);
		headerView = createHint();
		footerView = createHint();
		addView(headerView, 0);
		addView(footerView);
	}

	private TextView createHint() {
		TextView hint = new TextView(getContext());
		hint.setGravity(Gravity.CENTER);
		int padding = threshold / 4;
		hint.setPadding(padding, padding, padding, padding);
		hint.setVisibility(View.GONE);
		return hint;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		this.footerListener = listener;
	}

	/** Whether pulling up at the end asks for more data. */
	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		this.loadMoreEnabled = enable;
	}

	public void onHeaderRefreshComplete() {
		headerRefreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void onFooterRefreshComplete() {
		footerRefreshing = false;
		footerView.setVisibility(View.GONE);
	}

	private boolean atTop() {
		return contentView == null || !contentView.canScrollVertically(-1);
	}

	private boolean atEnd() {
		return contentView == null || !contentView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && atTop() && !headerRefreshing) {
				pulling = PULL_DOWN;
			} else if (dy < -touchSlop && atEnd() && loadMoreEnabled && !footerRefreshing) {
				pulling = PULL_UP;
			}
			return pulling != PULL_NONE;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pulling == PULL_DOWN) {
				headerView.setVisibility(View.VISIBLE);
				headerView.setText(dy > threshold ? StringResources.pull_to_refresh_header_hint_ready
						: StringResources.pull_to_refresh_header_hint_normal);
			} else if (pulling == PULL_UP) {
				footerView.setVisibility(View.VISIBLE);
				footerView.setText(-dy > threshold ? StringResources.pull_to_refresh_footer_pull_ready
						: StringResources.pull_to_refresh_footer_pull_label);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling == PULL_DOWN && dy > threshold && ev.getAction() == MotionEvent.ACTION_UP) {
				headerRefreshing = true;
				headerView.setText(StringResources.pull_to_refresh_refreshing_label);
				if (headerListener != null) {
					headerListener.onHeaderRefresh(this);
				}
			} else if (pulling == PULL_UP && -dy > threshold && ev.getAction() == MotionEvent.ACTION_UP) {
				footerRefreshing = true;
				footerView.setText(StringResources.pull_to_refresh_refreshing_label);
				if (footerListener != null) {
					footerListener.onFooterRefresh(this);
				}
			} else {
				headerView.setVisibility(headerRefreshing ? View.VISIBLE : View.GONE);
				footerView.setVisibility(footerRefreshing ? View.VISIBLE : View.GONE);
			}
			pulling = PULL_NONE;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
