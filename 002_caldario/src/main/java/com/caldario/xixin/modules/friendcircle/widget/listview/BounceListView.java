/*
 * Pull-to-stretch list: dragging down while the header is at the top enlarges a separate stretch
 * view instead of scrolling the list. On release the stretch springs back, and if the pull went
 * far enough a refresh starts. dispatchTouchEvent measures the pull, computeScroll applies frames
 * from the Scroller array, and BounceScrollListener adds a short stretch when a fling reaches the
 * top. Refresh and footer load-more share the refreshing flag, so only one runs at a time.
 * setHeaderView must be called before the adapter is set, and setStretchView before the first
 * layout.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class BounceListView extends ListView {

	/**
	 * Index 0 animates the stretch back after a touch release, index 2 stretches the head when a
	 * fling hits the top, and index 1 shrinks it back after 2 ends; scrollerIndex picks the one
	 * computeScroll drives.
	 */
	Scroller[] scrollers;
	int scrollerIndex = 0;
	private ListViewFooter footerView;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int lastY;
	private boolean pullStarted = false;
	OnScrollListener scrollListener;
	private int scrollDuration = 500;
	private RefreshLoadListener loadListener;
	/**
	 * Height the fling stretch grows to; it is set by BounceScrollListener and reused as the start
	 * of scroller 1's return.
	 */
	int scrollDistance;
	/**
	 * Set by both startRefresh and startLoadMore, so either one blocks the other until a finish
	 * call clears it.
	 */
	boolean refreshing = false;
	private boolean pendingRefresh = false;
	private long refreshStartTime = 0;

	public BounceListView(Context context) {
		super(context);
		initView();
	}

	public BounceListView(Context context, AttributeSet attr) {
		super(context, attr);
		initView();
	}

	public BounceListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		velocityTracker = VelocityTracker.obtain();
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// Registered on super because the overridden setOnScrollListener only stores the caller's
		// listener, which the internal listener forwards to.
		super.setOnScrollListener(internalScrollListener);
		scrollers = new Scroller[3];
		Context c = getContext();
		scrollers[0] = new Scroller(c, new DecelerateInterpolator(2.0f));
		scrollers[1] = new Scroller(c, new DecelerateInterpolator());
		scrollers[2] = new Scroller(c, new DecelerateInterpolator(2.0f));
		footerView = new ListViewFooter(getContext());
		// The footer starts hidden; setFooterVisible(true) shows it, and tapping it starts a
		// load-more.
		setFooterVisible(false);
		footerView.setOnClickListener(new BounceFooterClickListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The tracker is recycled on detach, so a view attached to a window again obtains a fresh
		// one.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	public void setHeaderView(View v) {
		this.headerView = v;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Header and footer are added at most once, and before super.setAdapter so the list
		// includes them when the adapter is set.
		if (headerView != null && getHeaderViewsCount() == 0) {
			addHeaderView(headerView);
		}
		if (footerView != null && getFooterViewsCount() == 0) {
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void addHeaderView(View v) {
		super.addHeaderView(v);
		// Only one header is allowed because isHeaderAtTop and the pull logic track a single
		// headerView.
		if (getHeaderViewsCount() > 1)
			throw new RuntimeException("head view count must be 1");
		headerView = v;
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);
		if (getHeaderViewsCount() > 1)
			throw new RuntimeException("head view count must be 1");
		headerView = v;
	}

	private int mHeadMinHeight = 0;// 头的最小高度
	private int deltaY;
	private int mMinRefreshSlop = 0;// 刷新的最小拉力高度
	private boolean headerAtTop = false;
	int velocityY = 0;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Measured once: with a 400px stretch view the minimum height is 400, and a pull of 104px
		// (26%) is needed to refresh; while the measured height is 0 this retries on the next
		// layout.
		if (mHeadMinHeight == 0) {
			mHeadMinHeight = stretchView.getMeasuredHeight();
			mMinRefreshSlop = (int) (mHeadMinHeight * 0.26f);
		}
		Log.d("BounceListView", "mHeadMinHeight = " + mHeadMinHeight
				+ " mMinRefreshSlop=" + mMinRefreshSlop);
	}

	private View headerView;
	private View stretchView;

	public void setStretchView(View v) {
		this.stretchView = v;
	}

	private void stretchHead(int deltaY) {
		ViewGroup.LayoutParams layoutParams = this.stretchView
				.getLayoutParams();
		// The height is absolute from the recorded minimum, so deltaY 0 restores the original
		// size.
		layoutParams.height = mHeadMinHeight + deltaY;
		this.stretchView.setLayoutParams(layoutParams);
	}

	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.clear();
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		releaseVelocityTracker();
	}

	private int downY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		boolean result = true;
		int y = (int) e.getY();

		switch (e.getAction()) {

		case MotionEvent.ACTION_DOWN:
			downY = y;
			// A refresh may only come from a gesture that began with the header already at the
			// top.
			pullStarted = isHeaderAtTop();
			if (velocityTracker != null) {
				velocityTracker.clear();
				velocityTracker.addMovement(e);
			}
			scrollers[0].abortAnimation();
			headerAtTop = isHeaderAtTop();
			// falls through to the move handling
		case MotionEvent.ACTION_MOVE:
			velocityTracker.addMovement(e);
			if (y > downY) {
				scrollerIndex = 0;
				lastY = y;
				// The pull is damped: a 270px drag downward gives deltaY 100.
				deltaY =(int) ((y - downY) / 2.7f);
				if (deltaY > 0 && firstVisibleItem == 0
						&& scrollers[scrollerIndex].isFinished() &&
						downY != 0 && isHeaderAtTop()) {

					// If the header only reached the top during this gesture, downY is rebased so
					// the stretch grows from 0 instead of jumping by the distance already
					// scrolled.
					if (!headerAtTop) { // reset for the first pull event
						downY = y;
						deltaY = 0;
						headerAtTop = true;
					}

					stretchHead(deltaY);

					// ListView receives a cancel instead of the move, so it stops its own scroll
					// and pressed state while the head stretches; returning here skips the normal
					// dispatch below.
					e.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(e);
					return result;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// deltaY still holds the last pull, so a release past mMinRefreshSlop starts a
			// refresh.
			if (!refreshing && deltaY >= mMinRefreshSlop && isHeaderAtTop() &&
					pullStarted) {
				startRefresh();
			}
			pullStarted = false;
			if (isHeaderAtTop()) {
				// Springs the head back from deltaY to 0 over scrollDuration with the current
				// scroller; computeScroll applies each frame.
				scrollers[scrollerIndex].startScroll(0, deltaY, 0, -deltaY,
						scrollDuration);
				invalidate();
				velocityY = 0;
			} else {
				velocityTracker.addMovement(e);
				// Velocity is in pixels per millisecond, capped at 500; BounceScrollListener uses
				// it to stretch the head if the fling carries the list to the top.
				velocityTracker.computeCurrentVelocity(1, 500.0f);
				velocityY = (int) velocityTracker.getYVelocity();
			}
			// Zeroing downY also blocks stretching until the next down event, since the move check
			// needs downY != 0.
			downY = deltaY = 0;
			break;
		}

			result = super.dispatchTouchEvent(e);
		return result;
	}

	public void startRefresh() {
		if (loadListener != null && !refreshing) {
			refreshing = true;
			// The start time lets finishRefresh keep the refreshing state for at least 2500ms.
			refreshStartTime = SystemClock.uptimeMillis();
			loadListener.onRefresh();
		}
	}

	public void startLoadMore() {
		if (loadListener != null && !refreshing) {
			refreshing = true;
			footerView.setState(ListViewFooter.STATE_LOADING);
			loadListener.onLoadMore();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pendingRefresh) {
			startRefresh();
		}
	}

	public void finishRefresh() {
		if (refreshing) {
			if (pendingRefresh) {
				pendingRefresh = false;
			}
			footerView.setState(ListViewFooter.STATE_NORMAL);

			long duration = SystemClock
					.uptimeMillis() - refreshStartTime;
			long sleep = 0;
			// Example: finishing 1000ms after the start waits 1500ms more before refreshing is
			// cleared; at 2500ms or more, or with an elapsed time of 0, the reset is posted with
			// no delay.
			if (duration < 2500 && duration > 0) {
				sleep = 2500 - duration; // ensure showup for at least 2500ms
			}

			// refreshing stays true until the posted runnable runs, so new refreshes and
			// load-mores are ignored in the meantime.
			postDelayed(new BounceResetRunnable(this), sleep);
		}
	}

	public void finishLoadMore() {
		if (refreshing) {
			refreshing = false;
			footerView.setState(ListViewFooter.STATE_NORMAL);
		}
	}

	public void setLoadListener(RefreshLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	int firstVisibleItem;
	private AbsListView.OnScrollListener internalScrollListener = new BounceScrollListener(this);

	@Override
	public void setOnScrollListener(OnScrollListener podcastListFragment) {
		this.scrollListener = podcastListFragment;
	}

	@Override
	public void computeScroll() {

		// While the current scroller runs, each frame sets the head height to its value and
		// requests another frame.
		if (scrollers[scrollerIndex].computeScrollOffset()) {
			stretchHead(scrollers[scrollerIndex].getCurrY());
			invalidate();
			return;
		}

		// once the fling stretch (scroller 2) has finished, scroll the head back
		if (scrollerIndex == 2) {
			scrollerIndex = 1;
			scrollers[scrollerIndex].startScroll(0, scrollDistance, 0,
					-scrollDistance, 200);
			invalidate();
		}
	}

	public void setFooterVisible(boolean result) {
		if (result)
			footerView.setVisibility(View.VISIBLE);
		else
			footerView.setVisibility(View.GONE);
	}

	final void checkLoadMore(final AbsListView view, final int scrollState) {
		try {
			// State 0 is the idle scroll state; a load-more starts when the list stops with the
			// footer as the last visible row, and any exception here is swallowed so no load
			// starts.
			if (scrollState == 0 && !refreshing &&
				view.getLastVisiblePosition() == view
					.getPositionForView(footerView)) {
				startLoadMore();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	final boolean isHeaderAtTop() {
		// True only when the first row is showing and the header's top edge sits at the list's
		// top, so the list is scrolled fully up.
		return headerView != null && firstVisibleItem == 0
			&& headerView.getTop() == 0;
	}

}
