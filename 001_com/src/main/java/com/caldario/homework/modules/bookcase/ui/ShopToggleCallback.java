/*
 * Turns a mode-toggle result into SchoolShopActivity.switchMode calls; event and select outcomes
 * are ignored.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.click.ItemCallback;

final class ShopToggleCallback extends ItemCallback {
    final SchoolShopActivity activity;

    ShopToggleCallback(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object object) {
        // The payload's string form must parse as an int, or Integer.parseInt throws. A value of 1
        // switches the mode on; any other number, such as 0 or 2, switches it off.
        if (Integer.parseInt(object.toString()) == 1) {
            this.activity.switchMode(true);
        } else {
            this.activity.switchMode(false);
        }
    }

    @Override
    public void onEvent(int type, Object object) {
    }

    @Override
    public void onSelect(Object object) {
    }
}
