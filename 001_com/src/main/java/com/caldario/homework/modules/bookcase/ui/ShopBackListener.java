/*
 * An Action that, when executed, runs SchoolShopActivity's back-press handling, the same path as
 * the system back button.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.click.Action;

class ShopBackListener implements Action {
    final SchoolShopActivity activity;

    ShopBackListener(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.onBackPressed();
    }
}
