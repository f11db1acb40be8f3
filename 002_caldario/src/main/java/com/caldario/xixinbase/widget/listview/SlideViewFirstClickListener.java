/*
 * Click handler whose avertRepeatOnClick reports a first-view click, with flag false, to the
 * SlideView's itemClickListener when one is set.
 */
package com.caldario.xixinbase.widget.listview;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SlideViewFirstClickListener extends RepeatSafeClickListener {
    final SlideView slideView;

    SlideViewFirstClickListener(SlideView view) {
        slideView = view;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        // Subtracting the header count turns a list position into a data index, e.g. 3 with one
        // header gives 2.
        if (slideView.itemClickListener != null)
            slideView.itemClickListener.performFirstViewOnClick(slideView.position - slideView.listView.getHeaderViewsCount(), slideView, false);
    }
}
