/*
 * Completes an add-members request. The caller sees success first, then the manager is told of the
 * added members, then the request tag is closed. A failure goes to the caller and to
 * handleRequestFailure.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class GroupMemberListLoaderCallback extends ResultCallback {
    final GroupMemberListLoader owner;

    GroupMemberListLoaderCallback(GroupMemberListLoader groupMemberListLoader) {
        this.owner = groupMemberListLoader;
    }

    @Override
    public void success(Object data) {
        this.owner.callback.success(data);
        // Uses the member list kept on the loader, not the reply data.
        this.owner.manager.notifyGroupMembersAdded(GroupType.GROUP_TYPE_DISCUSS, this.owner.groupId, this.owner.members);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
