/*
 * Handles the HTTP outcome for a request about one GroupInfo, choosing how to report it from
 * getQunType() on every call. The GROUP_TYPE_DISCUSS branch checks the codes itself. The other
 * branch delegates to RelationApi.postFailedEvent or RelationApi.dispatchResult, passing the
 * BaseEvent given at construction.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.model.BaseEvent;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

final class QunTypeCallback extends HttpCallback {
    final GroupInfo groupInfo;
    final ResultCallback callback;
    final BaseEvent event;

    QunTypeCallback(final GroupInfo groupInfo, final ResultCallback callback, final BaseEvent event) {
        super();
        this.groupInfo = groupInfo;
        this.callback = callback;
        this.event = event;
    }

    // Groups of type 2 report straight to the callback; others go through the event
    @Override
    public void error(final int errorCode) {
        // groupInfo is dereferenced before any callback check, so it must be non-null even when
        // callback is null.
        if (this.groupInfo.getQunType() == GroupType.GROUP_TYPE_DISCUSS) {
            if (this.callback != null) {
                this.callback.failed(errorCode, "");
            }
        }
        else {
            RelationApi.postFailedEvent(this.event, this.callback, errorCode, "");
        }
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        if (this.groupInfo.getQunType() == GroupType.GROUP_TYPE_DISCUSS) {
            // In this branch a failure reports errcode with an empty string and discards msg. For
            // example, ret 0 with errcode 3 yields failed(3, "").
            if (ret == 0 && errcode == 0) {
                if (this.callback != null) {
                    this.callback.success(data);
                }
            }
            else if (this.callback != null) {
                this.callback.failed(errcode, "");
            }
        }
        else {
            RelationApi.dispatchResult(this.event, this.callback, data, ret, errcode, msg);
        }
    }
}
