/*
 * Forwards a raw string response to ResultCallback and then to the base success handler. A request
 * error is reported as failed(code, null) without calling the base error handler. A null
 * ResultCallback is skipped on both paths.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class DeskNullableStringCallback extends RequestCallback {
    final ResultCallback callback;

    DeskNullableStringCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void success(String message) {
        if (this.callback != null) {
            this.callback.success(message);
        }
        super.success(message);
    }

    @Override
    public void error(int exception) {
        if (this.callback != null) {
            this.callback.failed(exception, null);
        }
    }
}
