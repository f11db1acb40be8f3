/*
 * Forwards an HTTP result to a ResultCallback and writes the codes to the debug log along the way.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;

final class LoggingResultHandler extends HttpCallback {
    final ResultCallback callback;

    LoggingResultHandler(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(final int errorCode) {
        Logger.debug("debug", "resultCode:" + errorCode);
        if (this.callback != null) {
            this.callback.failed(errorCode, "");
        }
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        if (this.callback != null) {
            // This log line runs only when a callback is set. On failure the handler passes ret
            // and the raw data to failed, so ret 0 with errcode 7 becomes failed(0, data).
            Logger.debug("debug", "resultCode:" + ret + "errcode:" + errcode);
            if (ret == 0 && errcode == 0) {
                this.callback.success(data);
            }
            else {
                this.callback.failed(ret, data);
            }
        }
    }
}
