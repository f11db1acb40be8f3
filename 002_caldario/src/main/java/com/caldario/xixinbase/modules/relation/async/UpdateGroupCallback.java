package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

/** 回调 */
class UpdateGroupCallback extends ResultCallback {
  final UpdateGroupTask parent;

  UpdateGroupCallback(UpdateGroupTask parent) {
    this.parent = parent;
  }

  /**
   * The caller is notified first. The dao then releases the tag, or records the failure code on
   * the failure path.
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
