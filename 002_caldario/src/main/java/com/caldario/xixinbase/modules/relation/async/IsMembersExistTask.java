/*
 * Runnable that asks RelationDB which of the given user ids exist for a group type. It then posts
 * the resulting id array, in an IsMembersExistReply, to the DAO's handler for delivery.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class IsMembersExistTask implements Runnable {
  IsMembersExistTask(
      RelationDao dao, int qunType, int[] userIds, ResultCallback listener) {
    this.dao = dao;
    this.groupType = qunType;
    this.memberIds = userIds;
    this.listener = listener;
  }

  @Override
  public void run() {
    int[] existIds = RelationDB.getInstance().isExist(this.groupType, this.memberIds);
    this.dao.handler.post(new IsMembersExistReply(this, existIds));
  }

  final RelationDao dao;
  final int groupType;
  final ResultCallback listener;
  final int[] memberIds;
}
