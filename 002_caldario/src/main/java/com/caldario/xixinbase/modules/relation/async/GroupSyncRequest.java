package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.util.TaskExecutor;

/**
 * Answer of one group's member list: GroupMemberSyncTask stores it; a failure releases the
 * request, whose tag is the group's member URL.
 */
class GroupSyncRequest extends ResultCallback {
    final RelationDao dao;
    final GroupInfo groupInfo;

    GroupSyncRequest(RelationDao dao, GroupInfo groupInfo) {
        this.dao = dao;
        this.groupInfo = groupInfo;
    }

    @Override
    public void success(Object members) {
        TaskExecutor.getInstance().execute(new GroupMemberSyncTask(this, members), 5);
    }

    @Override
    public void failed(int errorType, Object data) {
        dao.handleRequestFailure(RelationApi.buildGroupUrl(groupInfo), errorType);
    }
}
