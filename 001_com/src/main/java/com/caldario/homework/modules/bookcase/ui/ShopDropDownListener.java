/*
 * Shows the activity's shopController as a drop-down anchored to the title bar, from the
 * onThrottledClick hook of its ThrottledClickListener base.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

final class ShopDropDownListener extends ThrottledClickListener {
    final SchoolShopActivity activity;

    ShopDropDownListener(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        this.activity.shopController.showAsDropDown(this.activity.getTitleBar());
    }
}
