/*
 * Delivers the user list from QueryRandomUserInfoTask to that task's listener when the DAO's
 * handler runs this reply.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;

import java.util.List;

class QueryRandomUserInfoReply implements Runnable {
  QueryRandomUserInfoReply(QueryRandomUserInfoTask task, List<UserInfo> users) {
    this.task = task;
    this.users = users;
  }

  @Override
  public void run() {
    this.task.listener.success(this.users);
  }

  final List<UserInfo> users;
  final QueryRandomUserInfoTask task;
}
