/*
 * Confirm handler for the publish dialog: it publishes the stored EpaperInfo through the activity,
 * then dismisses the stored CustomDialog.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.content.DialogInterface;

import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.widget.CustomDialog;

final class ShopConfirmDialogListener implements DialogInterface.OnClickListener {
    final CustomDialog customDialog;
    final EpaperInfo info;
    final SchoolShopActivity activity;

    ShopConfirmDialogListener(SchoolShopActivity activity, EpaperInfo epaperInfo, CustomDialog customDialog) {
        this.activity = activity;
        this.info = epaperInfo;
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // canAddToBookcase is read at click time, so the last checkbox state wins; true is sent as
        // 1 and false as 0.
        this.activity.publishEpaper(this.info, this.activity.canAddToBookcase ? 1 : 0);
        this.customDialog.dismiss();
    }
}
