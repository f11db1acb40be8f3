/*
 * Runnable that reads from RelationDB the family relation between userId and targetId. It posts
 * the result to the DAO's handler, where QueryFamilyRelationReply passes it to the listener.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class QueryFamilyRelationTask implements Runnable {
  QueryFamilyRelationTask(
      RelationDao dao, int userId, int targetUserId, ResultCallback listener) {
    this.dao = dao;
    this.userId = userId;
    // targetId holds targetUserId, the second user of the pair, and is passed second to
    // queryFamilyRelation.
    this.targetId = targetUserId;
    this.listener = listener;
  }

  @Override
  public void run() {
    int familyRelation = RelationDB.getInstance().queryFamilyRelation(this.userId, this.targetId);
    this.dao.handler.post(new QueryFamilyRelationReply(this, familyRelation));
  }

  final RelationDao dao;
  final ResultCallback listener;
  final int targetId;
  final int userId;
}
