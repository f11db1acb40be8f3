/*
 * Reads the title bar's measured height after a layout and removes itself so that later layouts
 * skip it. It then passes that height to observeredTitleBar.
 */
package com.caldario.xixinbase.ui;

import android.view.ViewTreeObserver;

class TitleBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;

    TitleBarLayoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        int maxHeight = activity.getTitleBar().getMeasuredHeight();
        activity.getTitleBar().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.observeredTitleBar(maxHeight);
    }
}
