/*
 * Wraps a ResultCallback so that on success the relation DAO first hears that the given user
 * joined the qun group groupId, and only then is the data forwarded. Failures are forwarded
 * unchanged.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class AddFriendRelationCallback extends ResultCallback {
  AddFriendRelationCallback(
      RelationDao dao, long groupId, UserInfo userInfo, ResultCallback listener) {
    this.dao = dao;
    this.groupId = groupId;
    this.info = userInfo;
    this.listener = listener;
  }

  @Override
  public void success(Object data) {
    // Uses notifyMemberAdded, not the event-posting variant that AddFriendCallback uses. The group
    // id comes from the constructor.
    this.dao.notifyMemberAdded(GroupType.GROUP_TYPE_QUN, this.groupId, this.info);
    this.listener.success(data);
  }

  @Override
  public void failed(int errorType, Object data) {
    this.listener.failed(errorType, data);
  }

  final RelationDao dao;
  final long groupId;
  final UserInfo info;
  final ResultCallback listener;
}
