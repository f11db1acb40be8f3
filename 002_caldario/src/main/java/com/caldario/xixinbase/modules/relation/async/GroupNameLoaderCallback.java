package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class GroupNameLoaderCallback extends ResultCallback {
    final GroupNameLoader owner;

    GroupNameLoaderCallback(GroupNameLoader groupNameLoader) {
        this.owner = groupNameLoader;
    }

    @Override
    public void success(Object data) {
        // The reply's own name is replaced by the joined member names, and qun type is set to 2.
        // The caller receives this same changed object.
        GroupInfo model = (GroupInfo) data;
        model.setQunType(GroupType.GROUP_TYPE_DISCUSS);
        model.setGroupName(SessionDao.joinUserNames(this.owner.members));
        model.setMembers(this.owner.members);
        this.owner.manager.notifyGroupAdded(model);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
