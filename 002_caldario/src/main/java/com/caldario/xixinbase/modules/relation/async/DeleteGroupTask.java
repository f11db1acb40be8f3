/*
 * Runnable that removes a group from RelationDB by type and id. It deletes the group info record
 * first and then the group's detail rows, and reports to no one afterwards.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.db.RelationDB;

class DeleteGroupTask implements Runnable {
  DeleteGroupTask(RelationDao dao, int qunType, long groupId) {
    this.dao = dao;
    this.groupType = qunType;
    this.groupId = groupId;
  }

  @Override
  public void run() {
    RelationDB.getInstance().deleteGroupInfo(this.groupType, this.groupId);
    RelationDB.getInstance().deleteGroupDetail(this.groupType, this.groupId);
  }

  final RelationDao dao;
  final long groupId;
  final int groupType;
}
