/*
 * Reports the removed member locally before telling the caller, then closes the request tag. On
 * failure the caller is told first, and then the manager gets the tag and status code.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class GroupPageLoaderCallback extends ResultCallback {
    final GroupPageLoader owner;

    GroupPageLoaderCallback(GroupPageLoader groupPageLoader) {
        this.owner = groupPageLoader;
    }

    @Override
    public void success(Object data) {
        // Uses the request's ids; the reply data is not read here.
        this.owner.manager.notifyMemberDeleted(GroupType.GROUP_TYPE_DISCUSS, this.owner.groupId, this.owner.userId);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
