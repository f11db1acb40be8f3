/*
 * Writes one GroupInfo into RelationDB when TaskExecutor runs it. The object is the reference that
 * GroupInfoLoaderCallback also passed to its caller, not a copy.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class GroupInfoSaveTask implements Runnable {
    final GroupInfo info;
    final GroupInfoLoaderCallback owner;

    GroupInfoSaveTask(GroupInfoLoaderCallback groupInfoLoaderCallback, GroupInfo groupInfo) {
        this.owner = groupInfoLoaderCallback;
        this.info = groupInfo;
    }

    @Override
    public void run() {
        RelationDB.getInstance().insertGroupInfo(this.info);
    }
}
