package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.util.TaskExecutor;

import java.util.List;

/**
 * Replaces the stored groups of one qun type with the fetched list, marks the list fresh, then
 * (when asked) refreshes the members of groups whose member list is missing or stale.
 */
class GroupListCallback extends ResultCallback implements Runnable {
    final RelationDao dao;
    final int qunType;
    final boolean isCheckMembers;
    final String tag;
    List<GroupInfo> groups;

    GroupListCallback(RelationDao dao, int qunType, boolean isCheckMembers, String tag) {
        this.dao = dao;
        this.qunType = qunType;
        this.isCheckMembers = isCheckMembers;
        this.tag = tag;
    }

    @Override
    public void success(Object data) {
        groups = (List<GroupInfo>) data;
        TaskExecutor.getInstance().execute(this, 5);
    }

    @Override
    public void failed(int errorType, Object data) {
        dao.handleRequestFailure(tag, errorType);
    }

    @Override
    public void run() {
        synchronized (RelationDao.lockRefresh) {
            RelationDB.getInstance().deleteGroupInfos(qunType);
            for (GroupInfo group : groups) {
                group.setQunType(qunType);
                RelationDB.getInstance().insertGroupInfo(group);
            }
        }
        if (qunType == GroupType.GROUP_TYPE_QUN) {
            RefreshTagDB.updateGroupListTag();
        } else if (qunType == GroupType.GROUP_TYPE_DISCUSS) {
            RefreshTagDB.updateDiscussListTag();
        } else {
            RefreshTagDB.updateClassListTag();
        }
        if (isCheckMembers) {
            new RefreshGroupMembersCallback(dao, qunType).success(groups);
        }
        dao.cancelRequestByTag(tag);
    }
}
