/*
 * Runnable that writes a user record to RelationDB. If a listener was given, it then posts an
 * UpdateUserInfoReply to the DAO's handler so the listener receives that record.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class UpdateUserInfoTask implements Runnable {
  UpdateUserInfoTask(RelationDao dao, UserInfo userInfo, ResultCallback listener) {
    this.dao = dao;
    this.userInfo = userInfo;
    this.listener = listener;
  }

  @Override
  public void run() {
    RelationDB.getInstance().updateUserInfo(this.userInfo, true);
    // With a null listener the update still happens, but nothing is posted.
    if (this.listener != null) {
      this.dao.handler.post(new UpdateUserInfoReply(this));
    }
  }

  final RelationDao dao;
  final ResultCallback listener;
  final UserInfo userInfo;
}
