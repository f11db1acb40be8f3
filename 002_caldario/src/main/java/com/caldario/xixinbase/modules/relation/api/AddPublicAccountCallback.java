/*
 * Routes the outcome of adding a public account through RelationApi's helpers. It carries the
 * AddPublicAccountEvent, the caller's ResultCallback and the PublicAccountInfo given at
 * construction.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;

final class AddPublicAccountCallback
        extends RequestCallback {
    final RelationEventFactory.AddPublicAccountEvent event;
    final com.caldario.xixinbase.callback.ResultCallback callback;
    /**
     * Account supplied when the callback is built; success reports this object rather than the
     * server response.
     */
    final PublicAccountInfo info;

    AddPublicAccountCallback(RelationEventFactory.AddPublicAccountEvent event, com.caldario.xixinbase.callback.ResultCallback callback, PublicAccountInfo info) {
        this.event = event;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void error(int statusCode) {
        // Errors go to postFailedEvent with the status code and an empty message.
        RelationApi.postFailedEvent(this.event, this.callback, statusCode, "");
    }

    @Override
    public void success(Object result, int errorCode, int errorCode2, String errorStatus) {
        // The response object is ignored; info is passed in its place along with both codes.
        RelationApi.dispatchResult(this.event, this.callback, this.info, errorCode, errorCode2, errorStatus);
    }
}
