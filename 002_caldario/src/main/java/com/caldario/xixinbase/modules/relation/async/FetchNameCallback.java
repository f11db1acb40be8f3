package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

/** 网络回调 */
class FetchNameCallback extends ResultCallback {
  final FetchNameTask parent;

  FetchNameCallback(FetchNameTask parent) {
    this.parent = parent;
  }

  @Override
  public void success(Object data) {
    if (null != data) {
      // Non-null data must be a GroupInfo.
      GroupInfo groupInfo = (GroupInfo) data;
      // Stamping mutates the returned object, so the caller gets the stamped instance.
      groupInfo.setQunType(GroupType.GROUP_TYPE_CLASS);
      groupInfo.setClassType(6);
      parent.dao.notifyGroupJoined(groupInfo);
    }
    // a reply without data still reaches the caller and ends the request
    parent.callback.success(data);
    parent.dao.cancelRequestByTag(parent.tag);
  }

  @Override
  public void failed(int code, Object data) {
    parent.callback.failed(code, data);
    parent.dao.handleRequestFailure(parent.tag, code);
  }
}
