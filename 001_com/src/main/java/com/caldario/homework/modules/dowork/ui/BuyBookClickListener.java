/*
 * Throttled click listener for the buy-book page: the confirm button starts payment through
 * payOrder, cancel closes the page, and clicks on any other view do nothing.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

/**
 * 点击事件
 */
class BuyBookClickListener extends ThrottledClickListener {

    final BuyBookActivity activity;

    BuyBookClickListener(BuyBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        int id = v.getId();
        if (id == R.id.buyBookConfirm) {
            activity.payOrder();
        } else if (id == R.id.buyBookCancel) {
            activity.finish();
        }
    }
}
