/*
 * Posted with a delay by the foot-mark click listener to hide the child list once its closing
 * slide ends. It reaches the activity through that listener's activity field.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

class ParentingGpsFootMarkHideRunnable implements Runnable {
    private final ParentingGpsFootMarkClickListener outer;

    ParentingGpsFootMarkHideRunnable(ParentingGpsFootMarkClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.childListView.setVisibility(View.GONE);
    }
}
