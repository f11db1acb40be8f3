package com.caldario.xixinbase.modules.relation.async;

/** 网络成功后，通过handler通知回调并取消请求任务 */
class NotifySuccessTask implements Runnable {
  final FetchMembersCallback parent;
  final Object data;

  NotifySuccessTask(FetchMembersCallback parent, Object data) {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public void run() {
    // Runs on dao.handler's thread. The caller is told before the tag is released.
    parent.parent.callback.success(data);
    parent.parent.dao.cancelRequestByTag(parent.parent.tag);
  }
}
