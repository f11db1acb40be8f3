/*
 * Forwards the catalogue request's outcome to an ItemCallback; onError passes callbackId as the
 * event code, and onResult calls onDefault only when resultId and errorCode are both zero.
 */
package com.caldario.zuoyelib.modules.assignwork.net;

import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.zuoyelib.click.ItemCallback;

final class CatalogueResponseHandler extends ApiCallback {
    final ItemCallback callback;

    CatalogueResponseHandler(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int callbackId, String error) {
        callback.onEvent(callbackId, error);
    }

    @Override
    public void onResult(Object data, int resultId, int errorCode, String error) {
        // Otherwise onEvent receives errorCode, not resultId; e.g. resultId 1 with errorCode 0
        // gives onEvent(0, error).
        if (resultId == 0 && errorCode == 0) {
            callback.onDefault(data);
        } else {
            callback.onEvent(errorCode, error); //获取失败
        }
    }
}
