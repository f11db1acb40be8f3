package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

/** 网络回调 */
class FetchByIdCallback extends ResultCallback {
  final FetchByIdTask parent;

  FetchByIdCallback(FetchByIdTask parent) {
    this.parent = parent;
  }

  /**
   * Pure pass-through: the caller is notified, then the tag is released, and no local state
   * changes.
   */
  @Override
  public void success(Object data) {
    parent.callback.success(data);
    parent.dao.cancelRequestByTag(parent.tag);
  }

  @Override
  public void failed(int code, Object data) {
    parent.callback.failed(code, data);
    parent.dao.handleRequestFailure(parent.tag, code);
  }

}
