package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

/** 网络回调 */
class FetchDetailCallback extends ResultCallback {
  final FetchDetailTask parent;

  FetchDetailCallback(FetchDetailTask parent) {
    this.parent = parent;
  }

  @Override
  public void success(Object data) {
    // Runs only on success and before the caller is notified. The tag is released last.
    parent.dao.notifyWholeGroupDeleted(4, parent.id);
    parent.callback.success(data);
    parent.dao.cancelRequestByTag(parent.tag);
  }

  @Override
  public void failed(int code, Object data) {
    parent.callback.failed(code, data);
    parent.dao.handleRequestFailure(parent.tag, code);
  }
}
