package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

/** 网络回调 */
class FetchPageCallback extends ResultCallback {
  final FetchPageTask parent;

  FetchPageCallback(FetchPageTask parent) {
    this.parent = parent;
  }

  @Override
  public void success(Object data) {
    // Uses the id and type the request carried. It runs before the caller is notified, and the tag
    // is released last.
    parent.dao.notifyMemberDeleted(GroupType.GROUP_TYPE_CLASS, parent.id, parent.type);
    parent.callback.success(data);
    parent.dao.cancelRequestByTag(parent.tag);
  }

  @Override
  public void failed(int code, Object data) {
    parent.callback.failed(code, data);
    parent.dao.handleRequestFailure(parent.tag, code);
  }
}
