/*
 * Fires on the next global layout only: it first unregisters itself from the SlideView, then calls
 * updateSlideLayout.
 */
package com.caldario.xixinbase.widget.listview;

import android.view.ViewTreeObserver;

class SlideViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SlideView slideView;

    SlideViewLayoutListener(SlideView view) {
        slideView = view;
    }

    @Override
	public void onGlobalLayout() {
        slideView.removeOnGlobalLayoutListener(this);
        slideView.updateSlideLayout();
    }
}
