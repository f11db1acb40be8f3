/*
 * Relays responses to ResultCallback. A string result goes straight to success. For the
 * four-argument overload the second int decides: 0 means success with the parsed object, and any
 * other value reports failure with the third int as the code. Errors are forwarded only when a
 * callback is set.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class DeskResultCallback extends RequestCallback {
    final ResultCallback callback;

    DeskResultCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void success(String message) {
        this.callback.success(message);
    }

    @Override
    public void success(Object message, int currentPage, int totalPage, String messageDesc) {
        // For example, (list, 0, 5, msg) gives success(list), while (list, 2, 5, msg) gives
        // failed(5).
        if (currentPage == 0) {
            this.callback.success(message);
        } else {
            this.callback.failed(totalPage);
        }
    }

    @Override
    public void error(int exception) {
        if (this.callback != null) {
            this.callback.failed(exception);
        }
    }
}
