/*
 * Runnable that loads the full user record for userId from RelationDB. It posts the record,
 * wrapped in QueryUserInfoReply, to the DAO's handler for the listener, passing on whatever
 * queryUserInfoAll returns without checking it.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class QueryFullUserInfoTask implements Runnable {
  QueryFullUserInfoTask(RelationDao dao, int userId, ResultCallback listener) {
    this.dao = dao;
    this.userId = userId;
    this.listener = listener;
  }

  @Override
  public void run() {
    BaseUserInfo baseUserInfo = RelationDB.getInstance().queryUserInfoAll(this.userId);
    this.dao.handler.post(new QueryUserInfoReply(this, baseUserInfo));
  }

  final RelationDao dao;
  final ResultCallback listener;
  final int userId;
}
