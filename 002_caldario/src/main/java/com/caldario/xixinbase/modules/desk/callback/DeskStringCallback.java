/*
 * Hands a string response to ResultCallback and then to the base handler, and reports errors as
 * failed(code, null) when a callback is present. success calls the callback unguarded, so a null
 * callback is tolerated only on the error path.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class DeskStringCallback extends RequestCallback {
    final ResultCallback callback;

    DeskStringCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void success(String message) {
        this.callback.success(message);
        super.success(message);
    }

    @Override
    public void error(int exception) {
        if (this.callback != null) {
            this.callback.failed(exception, null);
        }
    }
}
