/*
 * Wraps a ResultCallback so that a successful add-friend result first updates the relation DAO's
 * friend group and then reaches the caller. Failures pass straight through.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class AddFriendCallback extends ResultCallback {

  AddFriendCallback(RelationDao dao, UserInfo userInfo, ResultCallback listener) {
    this.dao = dao;
    this.info = userInfo;
    this.listener = listener;
  }

  @Override
  public void success(Object data) {
    // The DAO is notified before the listener, so the listener already sees the new member in the
    // friend group, class id 3L.
    this.dao.notifyMemberAddedWithEvent(GroupType.GROUP_TYPE_FRIEND, 3L, this.info);
    this.listener.success(data);
  }

  @Override
  public void failed(int errorType, Object data) {
    this.listener.failed(errorType, data);
  }

  final RelationDao dao;
  final UserInfo info;
  final ResultCallback listener;
}
