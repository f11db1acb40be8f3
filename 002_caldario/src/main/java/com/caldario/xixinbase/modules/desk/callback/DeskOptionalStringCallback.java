/*
 * Passes a successful string response to ResultCallback before the base class's success handler,
 * and turns a request error into failed(code, null) without invoking super.error. Both paths skip
 * the ResultCallback when it is null.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class DeskOptionalStringCallback extends RequestCallback {
    final ResultCallback callback;

    DeskOptionalStringCallback(ResultCallback resultCallback) {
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
