/*
 * Delivers the stored existence flag to the owning task's listener as a boxed Boolean when run.
 */
package com.caldario.xixinbase.modules.relation.async;

class IsGroupExistReply implements Runnable {
  IsGroupExistReply(IsGroupExistTask task, boolean exist) {
    this.task = task;
    this.exist = exist;
  }

  @Override
  public void run() {
    this.task.listener.success(Boolean.valueOf(this.exist));
  }

  final boolean exist;
  final IsGroupExistTask task;
}
