/*
 * Turns a loadGroupInfo reply into a local group update, then forwards the reply to the caller and
 * closes the request tag. Failures go to the caller and to handleRequestFailure.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class GroupIdLoaderCallback extends ResultCallback {
    final GroupIdLoader owner;

    GroupIdLoaderCallback(GroupIdLoader groupIdLoader) {
        this.owner = groupIdLoader;
    }

    @Override
    public void success(Object data) {
        GroupInfo model = (GroupInfo) data;
        // The group id, name and avatar come from the reply, not from the owner's groupId. A null
        // id in the reply throws here when it is unboxed.
        this.owner.manager.notifyGroupInfoChanged(GroupType.GROUP_TYPE_QUN, model.getGroupId().longValue(), model.getGroupName(), model.getGroupAvatar(), null);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
