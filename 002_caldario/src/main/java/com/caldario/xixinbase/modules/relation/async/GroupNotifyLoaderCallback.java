/*
 * Reports a successful rename locally, then to the caller, then closes the request tag. A failure
 * goes to the caller and to handleRequestFailure.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class GroupNotifyLoaderCallback extends ResultCallback {
    final GroupNotifyLoader owner;

    GroupNotifyLoaderCallback(GroupNotifyLoader groupNotifyLoader) {
        this.owner = groupNotifyLoader;
    }

    @Override
    public void success(Object data) {
        // The type is fixed to discuss, and the name is the one that was sent, not one from the
        // reply. The last two values are passed as null.
        this.owner.manager.notifyGroupInfoChanged(GroupType.GROUP_TYPE_DISCUSS, this.owner.groupId, this.owner.name, null, null);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
