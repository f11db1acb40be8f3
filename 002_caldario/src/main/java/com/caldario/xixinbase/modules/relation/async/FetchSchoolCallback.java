package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.FileStorage;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 网络回调
 */
class FetchSchoolCallback extends ResultCallback {
    final FetchSchoolTask parent;

    FetchSchoolCallback(FetchSchoolTask parent) {
        this.parent = parent;
    }

    @Override
    public void success(Object data) {
        try {
            // Cached per type, so type 2 gives "SP_FLAG_ALL_USER_SCHOOL2". data must be a
            // Serializable List. A failed save is only printed, and the caller is still notified.
            FileStorage.saveObject("SP_FLAG_ALL_USER_SCHOOL" + parent.type, (Serializable) (List) data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null callback is allowed here, and the tag is still settled.
        if (parent.callback != null) {
            parent.callback.success(data);
        }
        parent.dao.cancelRequestByTag(parent.tag);
    }

    @Override
    public void failed(int code, Object data) {
        if (parent.callback != null) {
            parent.callback.failed(code, data);
        }
        parent.dao.handleRequestFailure(parent.tag, code);
    }
}
