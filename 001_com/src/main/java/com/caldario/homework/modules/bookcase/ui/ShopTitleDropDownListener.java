/*
 * Shows shopController as a drop-down under the activity's title bar, in the same way as
 * ShopDropDownListener, through the onThrottledClick hook of its base class.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

final class ShopTitleDropDownListener extends ThrottledClickListener {
    final SchoolShopActivity activity;

    ShopTitleDropDownListener(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        this.activity.shopController.showAsDropDown(this.activity.getTitleBar());
    }
}
