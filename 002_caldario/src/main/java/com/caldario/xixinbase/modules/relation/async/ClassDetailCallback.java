package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

/** 网络回调 */
class ClassDetailCallback extends ResultCallback {
  final FetchGroupTask parent;

  ClassDetailCallback(FetchGroupTask parent) {
    this.parent = parent;
  }

  @Override
  public void success(Object data) {
    // data must be a GroupInfo with a non-null classId, because longValue() unboxes it.
    GroupInfo groupInfo = (GroupInfo) data;
    parent.dao.notifyGroupInfoChanged(GroupType.GROUP_TYPE_CLASS, groupInfo.getClassId().longValue(), groupInfo
        .getClassName(), groupInfo.getClassAvatar(), null);

    // The local record is updated before the caller is notified, and the tag is released last.
    parent.callback.success(data);
    parent.dao.cancelRequestByTag(parent.tag);
  }

  @Override
  public void failed(int code, Object data) {
    parent.callback.failed(code, data);
    parent.dao.handleRequestFailure(parent.tag, code);
  }
}
