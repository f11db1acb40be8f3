/*
 * Runnable that checks RelationDB for a group of the given type and id. It then posts an
 * IsGroupExistReply to the DAO's handler, so the listener is called from that handler rather than
 * from this run.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class IsGroupExistTask implements Runnable {
  IsGroupExistTask(RelationDao dao, int qunType, long groupId, ResultCallback listener) {
    this.dao = dao;
    this.groupType = qunType;
    this.groupId = groupId;
    this.listener = listener;
  }

  @Override
  public void run() {
    boolean isGroupExist = RelationDB.getInstance().isExistGroup(groupType, groupId);
    this.dao.handler.post(new IsGroupExistReply(this, isGroupExist));
  }

  final RelationDao dao;
  final long groupId;
  final int groupType;
  final ResultCallback listener;
}
