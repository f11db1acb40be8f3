/*
 * Opens the wireless settings screen on a throttled click, using activityGroup as the context.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.utils.IntentHelper;

class BaseActivityGroupClickListener extends ThrottledClickListener {
     /**
      * No constructor sets this field, so its owner assigns it before clicks arrive.
      */
     BaseActivityGroup activityGroup;

    @Override
    public void onThrottledClick(View view) {
        IntentHelper.openWirelessSettings(this.activityGroup);
    }
}
