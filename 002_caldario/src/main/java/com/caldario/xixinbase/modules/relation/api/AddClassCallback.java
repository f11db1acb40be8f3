/*
 * Adapts a RequestCallback for an add-class call to RelationApi's shared helpers, carrying the
 * AddClassEvent alongside the caller's ResultCallback so that both reach the helper together.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory;

final class AddClassCallback
        extends RequestCallback {
    final RelationEventFactory.AddClassEvent event;
    final com.caldario.xixinbase.callback.ResultCallback callback;

    AddClassCallback(RelationEventFactory.AddClassEvent event, com.caldario.xixinbase.callback.ResultCallback callback) {
        this.event = event;
        this.callback = callback;
    }

    @Override
    public void error(int statusCode) {
        // A transport error supplies only a status code, so the message passed is empty.
        RelationApi.postFailedEvent(this.event, this.callback, statusCode, "");
    }

    @Override
    public void success(Object result, int errorCode, int errorCode2, String errorStatus) {
        // The raw response and both codes go to dispatchResult unjudged; this class does no
        // checking itself.
        RelationApi.dispatchResult(this.event, this.callback, result, errorCode, errorCode2, errorStatus);
    }
}
