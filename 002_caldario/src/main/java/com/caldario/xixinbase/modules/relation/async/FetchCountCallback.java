package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

/** 网络回调 */
class FetchCountCallback extends ResultCallback {
  final FetchCountTask parent;

  FetchCountCallback(FetchCountTask parent) {
    this.parent = parent;
  }

  @Override
  public void success(Object data) {

    // The dao update happens only on success, before the caller is notified. A failure leaves
    // local state untouched.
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
