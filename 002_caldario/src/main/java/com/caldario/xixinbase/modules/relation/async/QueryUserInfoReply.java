/*
 * Hands the user record loaded by QueryFullUserInfoTask to that task's listener when run. The
 * record is typed as BaseUserInfo.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.BaseUserInfo;

class QueryUserInfoReply implements Runnable {
  QueryUserInfoReply(QueryFullUserInfoTask task, BaseUserInfo userInfo) {
    this.task = task;
    this.userInfo = userInfo;
  }

  @Override
  public void run() {
    this.task.listener.success(this.userInfo);
  }

  final QueryFullUserInfoTask task;
  final BaseUserInfo userInfo;
}
