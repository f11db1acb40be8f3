/*
 * Throttled click listener that hands each click it lets through to P1PActivity.onMenuClick, with
 * the clicked view.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

/**
 * Forwards view clicks to the activity
 */
class P1PBackClickListener extends ThrottledClickListener {

    final P1PActivity activity;

    P1PBackClickListener(P1PActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        activity.onMenuClick(view);
    }
}
