/*
 * Runnable that queries RelationDB for the family list of userId under a relation value. It posts
 * the list to the DAO's handler, where QueryFamilysReply hands it to the listener.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryFamilysTask implements Runnable {
  QueryFamilysTask(RelationDao dao, int userId, int relation, ResultCallback listener) {
    this.dao = dao;
    this.userId = userId;
    // groupType holds the constructor's relation argument and is passed as the second argument of
    // queryFamilys.
    this.groupType = relation;
    this.listener = listener;
  }

  @Override
  public void run() {
    List<Integer> families = RelationDB.getInstance().queryFamilys(this.userId, this.groupType);
    this.dao.handler.post(new QueryFamilysReply(this, families));
  }

  final int groupType;
  final RelationDao dao;
  final ResultCallback listener;
  final int userId;
}
