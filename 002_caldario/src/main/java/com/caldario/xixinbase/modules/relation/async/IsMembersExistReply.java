/*
 * Passes the int array of ids found by IsMembersExistTask to its listener, unchanged, when run.
 */
package com.caldario.xixinbase.modules.relation.async;

class IsMembersExistReply implements Runnable {
  IsMembersExistReply(IsMembersExistTask task, int[] existUserIds) {
    this.task = task;
    this.existIds = existUserIds;
  }

  @Override
  public void run() {
    this.task.listener.success(this.existIds);
  }

  final IsMembersExistTask task;
  final int[] existIds;
}
