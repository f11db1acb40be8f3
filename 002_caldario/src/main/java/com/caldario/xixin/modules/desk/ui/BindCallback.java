/*
 * Reports the result of a bind request on the main GPS screen. Success shows a toast and reloads
 * the child list; failure only shows a toast.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.callback.ResultCallback;

class BindCallback extends ResultCallback {
    final ParentingGpsMainActivity activity;

    BindCallback(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object) {
        activity.showToastSuccess("绑定成功");
        activity.loadChildren();
    }

    @Override
    public void failed(int resultCode, Object obj) {
        activity.showToastError("绑定失败");
    }
}
