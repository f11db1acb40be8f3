/*
 * Delivers the member-existence flag to the owning task's listener as a boxed Boolean when run.
 */
package com.caldario.xixinbase.modules.relation.async;

class IsMemberExistReply implements Runnable {
  IsMemberExistReply(IsMemberExistTask task, boolean exist) {
    this.task = task;
    this.exist = exist;
  }

  @Override
  public void run() {
    this.task.listener.success(Boolean.valueOf(this.exist));
  }

  final boolean exist;
  final IsMemberExistTask task;
}
