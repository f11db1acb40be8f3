/*
 * Handles throttled clicks on the BaseActivityGroup title bar's left view. It runs goBackListener
 * if one is set and otherwise finishes the activity group.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

/**
 * Default back button click listener
 */
class BaseActivityGroupBackClickListener extends ThrottledClickListener {

    final BaseActivityGroup activityGroup;

    BaseActivityGroupBackClickListener(BaseActivityGroup activityGroup) {
        this.activityGroup = activityGroup;
    }

    @Override
    public void onThrottledClick(View view) {
        // Clicks whose view id differs from the title bar's left id fall through with no effect.
        if (view.getId() == activityGroup.titleBar.getLeftId()) {
            if (activityGroup.goBackListener != null) {
                activityGroup.goBackListener.execute();
            } else {
                activityGroup.finish();
            }
        }
    }
}
