/*
 * Handles throttled clicks on the BaseActivity title bar's left view. It runs the activity's
 * mGoBackListener if one is set and otherwise finishes the activity.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

/**
 * Default back button click listener
 */
class BaseActivityBackClickListener extends ThrottledClickListener {

    final BaseActivity activity;

    BaseActivityBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // Clicks from any other view id are ignored.
        if (view.getId() == activity.titleBar.getLeftId()) {
            if (activity.mGoBackListener != null) {
                activity.mGoBackListener.execute();
            } else {
                activity.finish();
            }
        }
    }
}
