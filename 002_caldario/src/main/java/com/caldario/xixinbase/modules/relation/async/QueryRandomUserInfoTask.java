/*
 * Runnable that asks RelationDB for random user records, given a count and the ids to exclude. It
 * then posts the list to the DAO's handler, where QueryRandomUserInfoReply passes it to the
 * listener.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryRandomUserInfoTask implements Runnable {
  QueryRandomUserInfoTask(
      RelationDao dao, int randomCount, int[] excludeIds, ResultCallback listener) {
    this.dao = dao;
    // userId holds randomCount and userIds holds excludeIds. They are passed to
    // queryRandomUserInfo in that order.
    this.userId = randomCount;
    this.userIds = excludeIds;
    this.listener = listener;
  }

  @Override
  public void run() {
    List<UserInfo> users = RelationDB.getInstance().queryRandomUserInfo(this.userId, this.userIds);
    this.dao.handler.post(new QueryRandomUserInfoReply(this, users));
  }

  final RelationDao dao;
  final ResultCallback listener;
  final int userId;
  final int[] userIds;
}
