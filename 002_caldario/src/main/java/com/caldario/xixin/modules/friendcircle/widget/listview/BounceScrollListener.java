/*
 * Internal scroll listener of BounceListView: it records the first visible row, forwards each
 * callback to the listener the app set, checks for load-more when scrolling stops, and turns a
 * fling that reaches the top into a short head stretch.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

import android.widget.AbsListView;

/**
 * ListView的ScrollListener
 */
class BounceScrollListener implements AbsListView.OnScrollListener {
    final BounceListView listView;

    BounceScrollListener(BounceListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.listView.firstVisibleItem = firstVisibleItem;
        if(this.listView.scrollListener != null) {
            this.listView.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // velocityY is nonzero only after a release away from the top; when that scroll brings the
        // header to the top, the head stretches by 13 times the speed over 150ms (4 px/ms gives
        // 52px), and computeScroll then shrinks it back with scroller 1.
        if(this.listView.velocityY != 0 && this.listView.isHeaderAtTop()) {
            this.listView.scrollerIndex = 2;
            this.listView.scrollDistance = Math.abs(this.listView.velocityY * 13);
            if(this.listView.scrollers[0].isFinished() || this.listView.scrollers[1].isFinished()) {
                this.listView.scrollers[this.listView.scrollerIndex].startScroll(0, 0, 0, this.listView.scrollDistance, 150);
                this.listView.invalidate();
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if(this.listView.scrollListener != null) {
            this.listView.scrollListener.onScrollStateChanged(absListView, scrollState);
        }

        this.listView.checkLoadMore(absListView, scrollState);
        // Clearing the velocity once scrolling is idle keeps a later scroll to the top from
        // reusing an old fling.
        if(scrollState == 0) {
            this.listView.velocityY = 0;
        }

    }
}
