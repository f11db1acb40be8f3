/*
 * Relays a string response to ResultCallback, then to the base success handler, and reports errors
 * through the single-argument failed overload. The ResultCallback must be non-null, since both
 * methods call it without a check.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class DeskRawStringCallback extends RequestCallback {
    final ResultCallback callback;

    DeskRawStringCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void success(String message) {
        this.callback.success(message);
        super.success(message);
    }

    @Override
    public void error(int exception) {
        this.callback.failed(exception);
    }
}
