package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

/** 网络回调 */
class CreateGroupCallback extends ResultCallback {
  final CreateGroupTask parent;

  CreateGroupCallback(CreateGroupTask parent) {
    this.parent = parent;
  }

  @Override
  public void success(Object data) {

    // data must be a non-null GroupInfo.
    GroupInfo groupInfo = (GroupInfo) data;
    // These fields are set on the returned object itself, so the caller receives the stamped
    // instance.
    groupInfo.setQunType(GroupType.GROUP_TYPE_CLASS);
    groupInfo.setClassType(6);
    parent.dao.notifyGroupAdded(groupInfo);

    parent.callback.success(data);
    parent.dao.cancelRequestByTag(parent.tag);
  }

  @Override
  public void failed(int code, Object data) {
    parent.callback.failed(code, data);
    parent.dao.handleRequestFailure(parent.tag, code);
  }
}
