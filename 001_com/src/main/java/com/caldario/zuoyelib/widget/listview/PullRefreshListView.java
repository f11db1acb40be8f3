/*
 * ListView with a pull-down refresh header and a bottom over-scroll that starts a load-more, both
 * managed by a PullRefreshController. The header is added at construction and the footer when an
 * adapter is set. onTouchEvent sends vertical drags either into header height at the top or into
 * scrollY at the bottom. On release it starts a refresh or load-more and lets computeScroll
 * animate back with the controller's Scroller. Scroll callbacks reach this view first to record
 * the item count and are then forwarded to the listener given to setOnScrollListener.
 */
package com.caldario.zuoyelib.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
    protected PullRefreshController refreshController;
    protected OnScrollListener scrollListener;

    public PullRefreshListView(Context context) {
        super(context);
        this.init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        this.refreshController = new PullRefreshController(this);
        // super is needed because setOnScrollListener is overridden to store the caller's
        // listener; this view must stay the real one so onScroll can record the item count.
        super.setOnScrollListener(this);
        this.addHeaderView(this.refreshController.getHeader());
        ViewTreeObserver vto = this.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ListViewLayoutListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, and only if load is enabled at this moment; enabling load
        // after the adapter is set does not add it. It goes in before super.setAdapter.
        if (!this.refreshController.isFooterAdded() && this.refreshController.isLoadEnabled()) {
            this.refreshController.setFooterAdded(true);
            this.addFooterView(this.refreshController.getFooter(), null, true);
        }

        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        this.refreshController.setPullRefreshEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        this.refreshController.setLoadEnabled(enable);
    }

    public void stopRefresh() {
        this.refreshController.completeRefresh();
    }

    public void stopLoadMore() {
        this.refreshController.finishLoadMore();
    }

    public void setRefreshTime(String time) {
        this.refreshController.setHeaderTimeHint(time);
    }

    public void beginRefresh() {
        this.refreshController.beginRefresh();
    }

    public void showRefreshTime() {
        this.refreshController.showLastRefreshTime();
    }

    private void onPullMove(float rawDeltaY) {
        this.refreshController.moveHeader(rawDeltaY);
        // Selecting position 0 keeps the growing header at the top of the list.
        this.setSelection(0);
    }

    public void resetHeader() {
        this.refreshController.resetHeader();
    }

    public void triggerRefresh() {
        // Shows the time, flags a pending reset and animates the header back; it does not call
        // beginRefresh itself.
        this.showRefreshTime();
        this.refreshController.setPendingReset(true);
        this.refreshController.setHeaderHeight(this.refreshController.getHeaderVisibleHeight());
        this.resetHeader();
    }

    public void setPullRefreshListener(PullRefreshListener listener) {
        this.refreshController.setRefreshListener(listener);
    }

    private void scrollOverPull(float rawDeltaY) {
        // Example: the caller passes -deltaY / 3, so a 30 px upward move scrolls the view 10 px
        // further past its end, with the footer state updated from the current over-scroll.
        int overPulledHeight = Math.abs(this.getScrollY());
        this.scrollBy(0, (int) this.refreshController.adjustTouchDelta(overPulledHeight, rawDeltaY));
    }

    private boolean snapBackToTop() {
        boolean snapBack = false;
        // Only a positive scrollY is animated: touchState 1 makes computeScroll drive scrollY to 0
        // over 500 ms, and returning true keeps the release from ListView.
        if (this.getScrollY() > 0) {
            this.refreshController.setLastRawY(0.0F);
            this.refreshController.setTouchState(1);
            this.refreshController.getScroller().startScroll(0, this.getScrollY(), 0, -this.getScrollY(), 500);
            this.invalidate();
            snapBack = true;
        }

        return snapBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Multi-touch events are consumed and never reach ListView.
        if (e.getPointerCount() > 1) {
            return true;
        } else {
            // Seeds the baseline when a gesture starts without a DOWN seen here, so the first
            // delta is 0.
            if (this.refreshController.getLastRawY() == -1.0F) {
                this.refreshController.setLastRawY(e.getRawY());
            }

            switch (e.getAction()) {
                // A running animation is stopped so the finger takes over. When the last item is
                // visible, the down event is consumed without ListView handling it.
                case MotionEvent.ACTION_DOWN:
                    this.refreshController.setLastRawY(e.getRawY());
                    if (!this.refreshController.getScroller().isFinished()) {
                        this.refreshController.getScroller().abortAnimation();
                    }

                    if (this.getLastVisiblePosition() == this.refreshController.getItemCount() - 1) {
                        return true;
                    }
                    break;
                // UP falls through to the shared release handling. footerShown, which limits
                // showRefreshTime to once per pull, is cleared only on UP.
                case MotionEvent.ACTION_UP:
                    this.refreshController.setFooterShown(false);
                default:
                    this.refreshController.setLastRawY(-1.0F);
                    // Header release: with content height 60, letting go at 90 starts a refresh,
                    // and resetHeader then animates to 60; letting go at 50 skips the refresh and
                    // animates to 0.
                    if (this.refreshController.getTouchState() == 0) {
                        if (this.refreshController.isPullRefreshEnabled() &&
                                this.refreshController.getHeaderVisibleHeight() > this.refreshController.getHeaderContentHeight()) {
                            this.beginRefresh();
                        }

                        this.resetHeader();
                    } else if (this.refreshController.getTouchState() == 1) {
                        if (this.refreshController.isLoadEnabled() &&
                                this.getScrollY() > 3) {
                            this.refreshController.beginLoadMore();
                        }

                        if (this.snapBackToTop()) {
                            return true;
                        }
                    }
                    break;
                // Finger travel is divided by 3 for resistance: a 90 px drag changes the header or
                // over-scroll by 30 px.
                case MotionEvent.ACTION_MOVE:
                    float deltaY = e.getRawY() - this.refreshController.getLastRawY();
                    this.refreshController.setLastRawY(e.getRawY());
                    // A header pull needs the first item showing, no bottom over-scroll, and
                    // either a header already open or a downward move, so an upward move shrinks
                    // an open header.
                    if (this.getFirstVisiblePosition() == 0 && (this.refreshController.getHeaderVisibleHeight() > 0
                            || deltaY > 0.0F) && this.getScrollY() == 0) {
                        this.onPullMove(deltaY / 3.0F);
                        if (!this.refreshController.isFooterShown()) {
                            this.showRefreshTime();
                            this.refreshController.setFooterShown(true);
                        }

                        this.refreshController.setTouchState(0);
                    } else if (this.getLastVisiblePosition() == this.refreshController.getItemCount() - 1) {
                        View lastView = this.getChildAt(this.getChildCount() - 1);
                        if (lastView != null && (deltaY < 0.0F || this.refreshController.getFooterState() == 1)
                                && this.refreshController.isFooterEnabled()) {
                            boolean sameChild = lastView.getBottom() == this.refreshController.getLastChildBottom();
                            this.refreshController.setLastChildBottom(lastView.getBottom());
                            if (sameChild) {
                                if (this.getScrollY() >= 0) {
                                    this.scrollOverPull(-deltaY / 3.0F);
                                } else {
                                    this.scrollTo(0, 0);
                                }
                            }
                        }
                    } else {
                        this.refreshController.setTouchState(2);
                    }

                    // While over-scrolled, the event is consumed so ListView does not scroll the
                    // items under the offset.
                    if (this.getScrollY() > 0) {
                        this.refreshController.setTouchState(1);
                        return true;
                    }
            }

            return super.onTouchEvent(e);
        }
    }

    @Override
    public void computeScroll() {
        if (this.refreshController.getScroller().computeScrollOffset()) {
            // touchState picks the target, header height for 0 and scrollY otherwise;
            // postInvalidate keeps frames coming until the Scroller finishes.
            if (this.refreshController.getTouchState() == 0) {
                this.refreshController.setHeaderHeight(this.refreshController.getScroller().getCurrY());
            } else {
                this.scrollTo(0, this.refreshController.getScroller().getCurrY());
            }

            this.postInvalidate();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The listener is stored for forwarding, not installed, so this view keeps receiving the
        // scroll callbacks.
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount is what onTouchEvent compares with the last visible position.
        this.refreshController.setItemCount(totalItemCount);
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    public void setHeaderDividerVisible(boolean visible) {
        this.refreshController.setHeaderDividerVisible(visible);
    }

}
