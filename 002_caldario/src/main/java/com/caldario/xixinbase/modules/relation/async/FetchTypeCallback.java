package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * 网络回调
 */
class FetchTypeCallback extends ResultCallback {
    final FetchTypeTask parent;

    FetchTypeCallback(FetchTypeTask parent) {
        this.parent = parent;
    }

    /**
     * Pass-through with no local state changes. The caller is notified, then the tag is released
     * or the failure recorded.
     */
    @Override
    public void success(Object data) {
        parent.callback.success(data);
        parent.dao.cancelRequestByTag(parent.tag);
    }

    @Override
    public void failed(int code, Object data) {
        parent.callback.failed(code, data);
        parent.dao.handleRequestFailure(parent.tag, code);
    }
}
