/*
 * Throttled click handler for the VIP offer screen: the openVip button starts payment and
 * openVipCancel closes the screen.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class OpenVipClickListener extends ThrottledClickListener {
    OpenVipClickListener(OpenVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // Any other view id is ignored, so one instance can serve both buttons.
        int id = view.getId();
        if (id == R.id.openVip) {
            activity.startPayment();

        } else if (id == R.id.openVipCancel) {
            activity.finish();

        }
    }

    final OpenVIPActivity activity;
}
