/*
 * Routes the outcome of deleting a public account through RelationApi's helpers. It carries the
 * DeletePublicAccountEvent, the caller's ResultCallback and the PublicAccountInfo given at
 * construction.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;

final class DeletePublicAccountCallback
        extends RequestCallback {
    final RelationEventFactory.DeletePublicAccountEvent event;
    final com.caldario.xixinbase.callback.ResultCallback callback;
    /**
     * Account supplied at construction; success reports this object rather than the server
     * response.
     */
    final PublicAccountInfo info;

    DeletePublicAccountCallback(RelationEventFactory.DeletePublicAccountEvent event, com.caldario.xixinbase.callback.ResultCallback callback, PublicAccountInfo info) {
        this.event = event;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void error(int errorCode) {
        // Errors go to postFailedEvent with the code and an empty message.
        RelationApi.postFailedEvent(this.event, this.callback, errorCode, "");
    }

    @Override
    public void success(Object result, int errorCode, int errorCode2, String errorStatus) {
        // The response object is ignored; info goes to dispatchResult with both codes.
        RelationApi.dispatchResult(this.event, this.callback, this.info, errorCode, errorCode2, errorStatus);
    }
}
