/*
 * Turns a create-group reply into a joined group. The reply is typed as qun, reported to the
 * manager and passed to the caller, and then the tag is closed, in that order. Failures go to the
 * caller and then to handleRequestFailure.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class QunInfoLoaderCallback extends ResultCallback {
    final QunInfoLoader owner;

    QunInfoLoaderCallback(QunInfoLoader qunInfoLoader) {
        this.owner = qunInfoLoader;
    }

    @Override
    public void success(Object data) {
        GroupInfo model = (GroupInfo) data;
        // Set on the reply object itself, so the caller's data carries the type too.
        model.setQunType(GroupType.GROUP_TYPE_QUN);
        this.owner.manager.notifyGroupJoined(model);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
