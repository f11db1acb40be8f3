/*
 * Copies every checkbox change into SchoolShopActivity.canAddToBookcase, the flag
 * ShopConfirmDialogListener reads when confirm is pressed.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.widget.CompoundButton;

final class ShopCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SchoolShopActivity activity;

    ShopCheckedListener(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.canAddToBookcase = isChecked;
    }
}
