/*
 * Gives the listener of its UpdateUserInfoTask the same UserInfo object that the task wrote.
 */
package com.caldario.xixinbase.modules.relation.async;

class UpdateUserInfoReply implements Runnable {
  UpdateUserInfoReply(UpdateUserInfoTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    this.task.listener.success(this.task.userInfo);
  }

  final UpdateUserInfoTask task;
}
