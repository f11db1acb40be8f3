package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

/** 班级信息修改的网络回调: the stored class takes the new name, avatar and description. */
class FetchActivityCallback extends ResultCallback {
  final FetchActivityTask parent;

  FetchActivityCallback(FetchActivityTask parent) {
    this.parent = parent;
  }

  @Override
  public void success(Object data) {
    parent.dao.notifyGroupInfoChanged(GroupType.GROUP_TYPE_CLASS, parent.id, parent.name, parent.avatar, parent.subtitle);
    parent.callback.success(data);
    parent.dao.cancelRequestByTag(parent.tag);
  }

  @Override
  public void failed(int code, Object data) {
    parent.callback.failed(code, data);
    parent.dao.handleRequestFailure(parent.tag, code);
  }
}
