package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

/** 网络回调 */
class FetchStatusCallback extends ResultCallback {
  final FetchStatusTask parent;

  FetchStatusCallback(FetchStatusTask parent) {
    this.parent = parent;
  }

  /**
   * The caller is notified before the tag is settled, and nothing local is updated on either path.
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
