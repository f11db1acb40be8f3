/*
 * Turns a parsed response with a status into ResultCallback outcomes. Status 0 passes the parsed
 * object to success, any other status goes to failed with that status, and the message string is
 * dropped. Nothing is reported when the callback is null.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class DeskStatusCallback extends RequestCallback {
    final ResultCallback callback;

    DeskStatusCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void success(Object message, int status, String error) {
        if (this.callback != null) {
            if (status == 0) {
                this.callback.success(message);
                return;
            }
            this.callback.failed(status);
        }
    }

    @Override
    public void error(int exception) {
        if (this.callback != null) {
            this.callback.failed(exception);
        }
    }
}
