/*
 * Result callback for loading the package list. Both failure paths toast an error and close the
 * page, and success passes the result to showCycleOptions.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

/**
 * 加载课本列表
 */
class BuyBookListCallback extends ItemCallback {

    final BuyBookActivity activity;

    BuyBookListCallback(BuyBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object result) {
        activity.showToastError(R.string.pull_to_refresh_network_error);
        activity.finish();
    }

    @Override
    public void onEvent(int action, Object result) {
        activity.showToastError(String.valueOf(result));
        activity.finish();
    }

    @Override
    public void onDefault(Object result) {
        // This is a raw, unchecked cast: a null result passes through unchanged, and a result that
        // is not a List throws ClassCastException.
        List packages = (List) result;
        activity.showCycleOptions(packages);
    }
}
