package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.TaskExecutor;

/**
 * Failure is reported on the calling thread. Success is instead posted to dao.handler, so the two
 * paths can reach the caller on different threads.
 */
class FetchMembersCallback extends ResultCallback {
  final FetchMembersTask parent;

  FetchMembersCallback(FetchMembersTask parent) {
    this.parent = parent;
  }

  @Override
  public void success(Object data) {
    // 网络成功后，通过handler通知回调并取消请求任务
    parent.dao.handler.post(new NotifySuccessTask(this, data));
    // 使用线程池同步更新公共帐号信息
    TaskExecutor.getInstance().execute(new SavePublicAccountTask(this, data), 10);
  }

  @Override
  public void failed(int code, Object data) {
    parent.callback.failed(code, data);
    parent.dao.handleRequestFailure(parent.tag, code);
  }

}
