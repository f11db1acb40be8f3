package com.caldario.xixinbase.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.caldario.xixinbase.R;

/**
 * A list that refreshes when pulled down at its top and loads more when scrolled to its end,
 * telling its RefreshListener (onRefresh, onLoadMore). The screens stop either with
 * stopRefresh / stopLoadMore once their data arrived.
 */
public class PullRefreshListView extends PushTopListView {
	RefreshHeaderView refreshHeader;
	private ListFooterView footer;
	private RefreshListener refreshListener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled;
	private boolean loading;
	private boolean noMoreData;
	private float lastY = -1;

	public PullRefreshListView(Context context) {
		super(context, null);
		init(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		refreshHeader = new RefreshHeaderView(context);
		refreshHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		addHeaderView(refreshHeader, null, false);
		footer = new ListFooterView(context);
		addFooterView(footer, null, false);
		footer.hideContent();
		super.setOnScrollListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(new PullRefreshLayoutListener(this));
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	// ---- pull to refresh ----

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void setPullRefreshEnable(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void disablePullRefresh() {
		refreshEnabled = false;
	}

	/** Shows the refreshing header and asks for fresh data. */
	public void startRefresh() {
		if (refreshHeader.isRefreshing())
			return;
		refreshHeader.setRefreshing(true);
		setSelection(0);
		if (refreshListener != null)
			refreshListener.onRefresh();
	}

	public void refresh() {
		startRefresh();
	}

	public void stopRefresh() {
		refreshHeader.setRefreshing(false);
	}

	public void resetHeader() {
		stopRefresh();
	}

	public void setRefreshComplete(boolean complete) {
		if (complete)
			stopRefresh();
	}

	// ---- load more ----

	public void setPullLoadEnable(boolean enabled) {
		loadMoreEnabled = enabled;
		noMoreData = false;
		updateFooterState();
	}

	public void setLoadMoreEnabled(boolean enabled) {
		setPullLoadEnable(enabled);
	}

	public void setLoadMoreEnable(boolean enabled) {
		setPullLoadEnable(enabled);
	}

	public void setCanLoadMore(boolean enabled) {
		setPullLoadEnable(enabled);
	}

	public void disablePullLoad() {
		setPullLoadEnable(false);
	}

	public void initLoadMore() {
		setPullLoadEnable(true);
	}

	/** The footer follows the state: hidden when loading more is off. */
	public void updateFooterState() {
		if (loadMoreEnabled || noMoreData)
			footer.showContent();
		else
			footer.hideContent();
	}

	public void showLoadMore() {
		footer.showContent();
	}

	public void hideLoadMore() {
		footer.hideContent();
	}

	public void showLoadingFooter() {
		footer.showContent();
		footer.hintText.setText(R.string.libs_listview_header_hint_loading);
	}

	private void startLoadMore() {
		if (loading || !loadMoreEnabled || refreshListener == null)
			return;
		loading = true;
		showLoadingFooter();
		refreshListener.onLoadMore();
	}

	public void stopLoadMore() {
		loading = false;
		footer.hintText.setText(R.string.libs_listview_footer_hint_normal);
		updateFooterState();
	}

	/** Stops loading; false means there is nothing more to load. */
	public void stopLoadMore(boolean hasMore) {
		if (hasMore)
			stopLoadMore();
		else
			showNoMoreData();
	}

	public void setLoadMoreComplete(boolean complete) {
		if (complete)
			stopLoadMore();
	}

	public void setLoadFailed(boolean failed) {
		loading = false;
		if (failed) {
			footer.showContent();
			footer.hintText.setText(R.string.libs_listview_footer_hint_fail);
		}
	}

	public void showNoMoreData() {
		loading = false;
		loadMoreEnabled = false;
		noMoreData = true;
		footer.showContent();
		footer.hintText.setText(R.string.libs_listview_footer_data_load_complete);
	}

	public void resetFooter() {
		stopLoadMore();
	}

	public void resetLoadState() {
		loading = false;
		noMoreData = false;
		updateFooterState();
	}

	// ---- touch and scroll ----

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
				break;
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (refreshEnabled && !refreshHeader.isRefreshing() && getFirstVisiblePosition() == 0
					&& (refreshHeader.getVisibleHeight() > 1 || dy > 0)) {
				refreshHeader.setVisibleHeight((int) (refreshHeader.getVisibleHeight() + dy / 2));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (refreshEnabled && !refreshHeader.isRefreshing()) {
				if (refreshHeader.getVisibleHeight() >= refreshHeader.getContentHeight())
					startRefresh();
				else
					refreshHeader.setVisibleHeight(0);
			}
			break;
		default:
			lastY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1)
			startLoadMore();
	}
}
