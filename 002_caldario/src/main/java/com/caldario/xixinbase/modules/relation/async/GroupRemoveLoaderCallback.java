/*
 * After leaving a group, removes it locally, passes the reply to the caller and closes the request
 * tag. A failure goes to the caller and then to handleRequestFailure.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

class GroupRemoveLoaderCallback extends ResultCallback {
    final GroupRemoveLoader owner;

    GroupRemoveLoaderCallback(GroupRemoveLoader groupRemoveLoader) {
        this.owner = groupRemoveLoader;
    }

    @Override
    public void success(Object data) {
        // Literal type 2, where ActivityGroupLoaderCallback passes 1.
        this.owner.manager.notifyWholeGroupDeleted(2, this.owner.groupId);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
