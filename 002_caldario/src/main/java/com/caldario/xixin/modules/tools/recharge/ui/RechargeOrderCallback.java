/*
 * Handles the answer to the recharge order request. On success it stores the order number and time
 * on the RechargeCenterActivity for the later result query and starts the UnionPay plugin with the
 * order's tn. A return of -1 opens a dialog that offers to install the plugin. Both the success
 * and failure paths end by dismissing the activity's progress dialog.
 */
package com.caldario.xixin.modules.tools.recharge.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.mobilepay.bean.Indent;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.widget.CwDialog;

class RechargeOrderCallback extends ResultCallback {
    final RechargeCenterActivity activity;

    RechargeOrderCallback(RechargeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object paramObject) {
        Indent indent = (Indent)paramObject;
        activity.orderNum = indent.getOrderNum();
        activity.orderTime = indent.getOrderTime();
        String tn = indent.getTn();
        int ret = com.unionpay.UPPayAssistEx.startPay(activity, null, null, tn, "00");
        Logger.debug("debug", "ret:" + ret + "  tn:" + tn);
        if (ret == -1) {
            Logger.debug("debug", "完成购买需要安装银联支付控件，是否安装？");
            CwDialog dialog = new CwDialog(activity);
            dialog.setTitle(R.string.pay_install);
            dialog.setMessageRes(R.string.pay_tip);
            // Cancel has no listener, and OK goes to PayInstallDialogListener.
            dialog.setCancelButtonRes(R.string.cancel, null);
            dialog.setOkButtonRes(R.string.app_install, new PayInstallDialogListener(this));
            dialog.show();
        }
        activity.dismissProgress();
    }

    @Override
    public void failed(int paramInt) {
        // Every failure code gives the same retry toast.
        activity.showToastError(R.string.pay_failure_try_again);
        activity.dismissProgress();
    }
}
