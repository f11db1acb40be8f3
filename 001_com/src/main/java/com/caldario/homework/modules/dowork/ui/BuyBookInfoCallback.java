/*
 * Result callback for loading package info. Both failure paths show an error toast and close the
 * page. Success stores the WorkPackageInfo on the activity before calling loadPackageProducts.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.dowork.bean.WorkPackageInfo;

/**
 * 加载书本信息
 */
class BuyBookInfoCallback extends ItemCallback {

    final BuyBookActivity activity;

    BuyBookInfoCallback(BuyBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object result) {
        activity.showToastError(R.string.pull_to_refresh_network_error);
        activity.finish();
    }

    @Override
    public void onEvent(int action, Object result) {
        // String.valueOf turns a null result into the text "null" instead of throwing.
        activity.showToastError(String.valueOf(result));
        activity.finish();
    }

    @Override
    public void onDefault(Object result) {
        activity.workPackage = (WorkPackageInfo) result;
        activity.loadPackageProducts();
    }
}
