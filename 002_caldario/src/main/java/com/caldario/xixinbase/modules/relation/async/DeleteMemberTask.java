/*
 * Runnable that removes the member memberId from the group identified by type and id in
 * RelationDB. No callback or event follows.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.db.RelationDB;

class DeleteMemberTask implements Runnable {
  DeleteMemberTask(RelationDao dao, int qunType, long groupId, int memberId) {
    this.dao = dao;
    this.groupType = qunType;
    this.groupId = groupId;
    this.memberId = memberId;
  }

  @Override
  public void run() {
    RelationDB.getInstance().deleteMember(this.groupType, this.groupId, this.memberId);
  }

  final RelationDao dao;
  final long groupId;
  final int groupType;
  final int memberId;
}
