/*
 * Runnable that asks RelationDB whether a user belongs to the group of the given type and id. The
 * answer is posted, wrapped in an IsMemberExistReply, to the DAO's handler for the listener.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class IsMemberExistTask implements Runnable {
  IsMemberExistTask(
      RelationDao dao, int qunType, long groupId, int userId, ResultCallback listener) {
    this.dao = dao;
    this.groupType = qunType;
    this.groupId = groupId;
    // memberType holds the user id that is checked against the group.
    this.memberType = userId;
    this.listener = listener;
  }

  @Override
  public void run() {
    boolean isMemberExist = RelationDB.getInstance().isExist(groupType, groupId, memberType);
    this.dao.handler.post(new IsMemberExistReply(this, isMemberExist));
  }

  final RelationDao dao;
  final long groupId;
  final int groupType;
  final ResultCallback listener;
  final int memberType;
}
