/*
 * Routes a sentence-detail reply: the object reaches onDefault only when serviceCode and status
 * are both 0. Otherwise onEvent gets status and msg, so serviceCode 1 with status 0 arrives as
 * onEvent(0, msg).
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.zuoyelib.click.ItemCallback;

final class SentencesDetailResponseHandler extends ApiCallback {

    final ItemCallback owner;

    SentencesDetailResponseHandler(ItemCallback owner ) {
        this.owner = owner;
    }

    @Override
    public void onError(int status, String error) {
        owner.onEvent(status, error);
    }

    @Override
    public void onResult(Object obj, int serviceCode, int status, String msg) {
        if ( serviceCode == 0 && status == 0 ) {
            owner.onDefault(obj);
        } else {
            owner.onEvent(status, msg);
        }
    }
}
