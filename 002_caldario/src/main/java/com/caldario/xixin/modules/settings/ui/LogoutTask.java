/*
 * Background work for logout that calls LogoutUtil.logout with the application and the settings
 * screen, then dismisses the confirm dialog it was given.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

import com.caldario.xixin.util.LogoutUtil;

class LogoutTask implements Runnable {

    final DialogInterface dialog;
    final LogoutConfirmListener parent;

    LogoutTask(LogoutConfirmListener parent, DialogInterface dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        LogoutUtil.logout(parent.activity.getXiXinApplication(), parent.activity);
        dialog.dismiss();
    }
}
