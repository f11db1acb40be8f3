/*
 * Relays the work-package creation outcome to an ItemCallback; the request types its data as
 * String, and it is passed on as Object.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.zuoyelib.click.ItemCallback;

final class CreatePackageResponseHandler extends ApiCallback {
    final ItemCallback callback;

    CreatePackageResponseHandler(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int callbackId, String error) {
        callback.onEvent(callbackId, error);
    }

    @Override
    public void onResult(Object data, int resultId, int errorCode, String error) {
        // A nonzero resultId or errorCode counts as failure, e.g. (0, 2) yields onEvent(2, error);
        // onError uses callbackId as its code instead.
        if (resultId == 0 && errorCode == 0) {
            callback.onDefault(data);
        } else {
            callback.onEvent(errorCode, error); //获取失败
        }
    }
}
