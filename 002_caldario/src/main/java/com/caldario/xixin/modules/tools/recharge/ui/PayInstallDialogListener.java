/*
 * Confirm handler for the install dialog that RechargeOrderCallback shows when the payment plugin
 * can't start. It asks UPPayAssistEx to install the plugin on the owner's activity and ignores
 * which button was pressed.
 */
package com.caldario.xixin.modules.tools.recharge.ui;

import android.content.DialogInterface;

class PayInstallDialogListener implements DialogInterface.OnClickListener {
    final RechargeOrderCallback owner;

    PayInstallDialogListener(RechargeOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.unionpay.UPPayAssistEx.installUPPayPlugin(owner.activity);
    }
}
