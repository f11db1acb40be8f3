/*
 * Closes the CustomDialog it was built with, not the DialogInterface handed to onClick, and
 * changes no activity state.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.content.DialogInterface;

import com.caldario.zuoyelib.widget.CustomDialog;

final class ShopCancelDialogListener implements DialogInterface.OnClickListener {
    final CustomDialog customDialog;
    final SchoolShopActivity activity;

    ShopCancelDialogListener(SchoolShopActivity activity, CustomDialog customDialog) {
        this.activity = activity;
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.customDialog.dismiss();
    }
}
