/*
 * A click listener that calls onThrottledClick only when allowClick permits, dropping clicks that
 * arrive within the interval.
 */
package com.caldario.zuoyelib.click;

import android.view.View;

public abstract class ThrottledClickListener extends ClickThrottle implements View.OnClickListener {

    public ThrottledClickListener() {
    }

    /**
     * Replaces the default 1000 ms interval.
     */
    public ThrottledClickListener(int intervalMillis) {
        super();
        this.intervalMillis = intervalMillis;
    }

    /**
     * Final, so subclasses cannot bypass the throttle check.
     */
    @Override
    public final void onClick(View v) {
        if (allowClick())
            onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);
}
