/*
 * Adapts the request library's callback to ResultCallback for responses that carry a numeric code.
 * Code 0 reports success with the parsed result and the code, and any other code is reported as
 * failure with its message. Transport errors become failure with an empty message, always after
 * the base handler has run.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class DeskCodeCallback extends RequestCallback {
    final ResultCallback callback;

    DeskCodeCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void error(int exception) {
        super.error(exception);
        if (this.callback != null) {
            this.callback.failed(exception, "");
        }
    }

    @Override
    public void success(Object result, int code, String message) {
        super.success(result, code, message);
        if (this.callback != null) {
            if (code == 0) {
                this.callback.success(result, code);
            } else {
                this.callback.failed(code, message);
            }
        }
    }
}
