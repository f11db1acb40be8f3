/*
 * While slideState is 2, any touch closes the slide and is consumed; otherwise it returns false
 * and the touch passes on.
 */
package com.caldario.xixinbase.widget.listview;

import android.view.MotionEvent;
import android.view.View;

class SlideViewTouchListener implements View.OnTouchListener {
    final SlideView slideView;

    SlideViewTouchListener(SlideView view) {
        slideView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        if (slideView.slideState == 2) {
            slideView.closeSlide();
            handled = true;
        }
        return handled;
    }
}
