/*
 * Handles a click on a slide item's second view. If the slide is open, it reports
 * performSecondViewOnClick with the header-adjusted position; otherwise it only sets
 * pendingSlideOpen and calls animateSlide(true).
 */
package com.caldario.xixinbase.widget.listview;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SlideViewSecondClickListener extends RepeatSafeClickListener {
    final SlideView slideView;

    SlideViewSecondClickListener(SlideView view) {
        slideView = view;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        if (slideView.slideOpen) {
            if (slideView.itemClickListener != null)
                slideView.itemClickListener.performSecondViewOnClick(slideView.position - slideView.listView.getHeaderViewsCount(), slideView);
        } else {
            slideView.pendingSlideOpen = true;
            slideView.animateSlide(true);
        }
    }
}
