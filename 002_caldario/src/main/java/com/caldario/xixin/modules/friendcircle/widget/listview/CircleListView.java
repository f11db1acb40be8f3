/*
 * Friend circle list that, when pulled down with its first row shown, enlarges the picture in its
 * HeadView instead of scrolling, and on release springs it back with an overshoot animation.
 * dispatchTouchEvent measures the pull, and computeScroll applies the animation frames. The list
 * listens to its own scroll events to track the first visible row and to start a load-more when it
 * stops at the footer. Refresh and load-more share the loading flag; a refresh requested before
 * the first measure is held in pendingRefresh and started from onMeasure.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class CircleListView extends ListView implements AbsListView.OnScrollListener {
	private final String TAG = CircleListView.class.getSimpleName();

	private ListViewFooter footerView;
	private Scroller scroller;
	private int touchSlop;
	private int lastY;
	private int deltaY;
	private OnScrollListener scrollListener;
	private int scrollDuration = 240;
	private CircleRefreshListener loadListener;

	/**
	 * 0 until the first onMeasure, then 1; startRefresh only runs the refresh once it is 1.
	 */
	private int state = 0;
	/**
	 * Set by both startRefresh and startLoadMore, so only one of them runs at a time.
	 */
	boolean loading = false;
	private HeadView headView;
	// 2: pulling down, 1: pulling up
	private int direction = 0;
	private int downY;
	private boolean pendingRefresh = false;
	private long refreshStartTime = 0;

	public CircleListView(Context context, AttributeSet attr) {
		super(context, attr);
		initView();
	}

	public CircleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// Registered on super because the override of setOnScrollListener only stores the caller's
		// listener, which onScroll and onScrollStateChanged forward to.
		super.setOnScrollListener(this);
		OvershootInterpolator interpolator = new OvershootInterpolator();
		scroller = new Scroller(getContext(), interpolator);
		headView = new HeadView(getContext());
		footerView = new ListViewFooter(getContext());
		setFooterVisible(false);
		footerView.setOnClickListener(new CircleFooterClickListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Header and footer go in before super.setAdapter so the list includes them.
		if (headView != null) {
			addHeaderView(headView);
		}
		if (footerView != null) {
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	private int firstVisibleItem;

	private void pullHead(int deltaY, int direction) {
		headView.setPullDistance(deltaY, direction);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		boolean result = true;
		int y = (int) e.getY();

		switch (e.getAction()) {

		// A down event falls through so the pull is measured from its own position.
		case MotionEvent.ACTION_DOWN:
			downY = y;
		case MotionEvent.ACTION_MOVE:
			// Direction is 2 while the finger moves down or holds still and 1 while it moves up;
			// it is passed on to the head view.
			if (y >= lastY) {
				direction = 2;
			} else {
				direction = 1;
			}
			lastY = y;
			// The pull is damped: a 210px drag down gives deltaY 100.
			deltaY = (int) ((y - downY) / 2.1f);
			// A pull counts only while the first row is shown, no snap-back is running, a down has
			// been recorded, and the head's top is not scrolled above the list.
			if (deltaY > 0 && firstVisibleItem == 0 &&
					scroller.isFinished() &&
					downY != 0 && headView.getTop() >= 0) {
				pullHead(deltaY, direction);
				// The list gets a cancel instead of the move, so it doesn't scroll while the head
				// stretches.
				e.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(e);
				break;
			}
		// Moves that are not a pull fall through to here and are dispatched normally.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		default:
			// On release or cancel after a pull, the head animates from deltaY back to 0 over
			// 240ms; the overshoot interpolator takes it briefly below its rest size before it
			// settles.
			if ((e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
					&& deltaY > 0) {
				scroller.startScroll(0, deltaY, 0, -deltaY, scrollDuration);
				deltaY = 0;
				invalidate();
			}
			result = super.dispatchTouchEvent(e);
			break;
		}
		return result;
	}

	@Override
	public void computeScroll() {
		// Each frame sets the head offset to the scroller's value and requests another frame until
		// the scroller ends.
		if (scroller.computeScrollOffset()) {
			pullHead(scroller.getCurrY(), direction);
			invalidate();
		}
	}

	public void startRefresh() {
		// Before the first measure the request is only remembered; onMeasure calls this again once
		// state is 1.
		if (state == 0) {
			pendingRefresh = true;
		} else {
			pendingRefresh = false;
			if (loadListener != null && !loading) {
				loading = true;
				refreshStartTime = SystemClock.currentThreadTimeMillis();
				loadListener.onRefresh();
			}
		}
	}

	public void startLoadMore() {
		if (loadListener != null && !loading) {
			loading = true;
			footerView.setState(ListViewFooter.STATE_LOADING);
			loadListener.onLoadMore();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every measure pass marks the view as measured and replays any deferred refresh.
		state = 1;
		if (pendingRefresh) {
			startRefresh();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
		checkLoadMore(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setFooterVisible(boolean result) {
		if (result)
			footerView.setVisibility(View.VISIBLE);
		else {
			footerView.setVisibility(View.GONE);
		}
	}

	private void checkLoadMore(final AbsListView view, final int scrollState) {
		try {
			// State 0 is idle; the load-more starts when the list stops with the footer as the
			// last visible row, and any exception is swallowed.
			if (scrollState == 0 && !loading &&
				view.getLastVisiblePosition() == view
					.getPositionForView(footerView)) {
				startLoadMore();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

}
