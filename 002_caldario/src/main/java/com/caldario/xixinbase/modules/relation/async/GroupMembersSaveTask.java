/*
 * Replaces the stored member list of one group with a freshly fetched one. It builds a GroupInfo
 * for the loader's groupId, attaches the list, deletes the group's stored detail and inserts the
 * new one.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class GroupMembersSaveTask implements Runnable {
    final Object members;
    final DiscussLoaderCallback owner;

    GroupMembersSaveTask(DiscussLoaderCallback discussLoaderCallback, Object obj) {
        this.owner = discussLoaderCallback;
        this.members = obj;
    }

    @Override
    public void run() {
        // Holding RelationDao.lockRefresh stops other code that locks the same object from running
        // between the delete and the insert.
        synchronized (RelationDao.lockRefresh) {
            GroupInfo info = new GroupInfo(null, Long.valueOf(this.owner.owner.groupId), "", "", Integer.valueOf(2), null, null);
            info.setMembers((List) this.members);
            RelationDB.getInstance().deleteGroupDetail(info.getQunType(), info.getGroupId());
            RelationDB.getInstance().insertGroupDetails(info, true);
        }
    }
}
