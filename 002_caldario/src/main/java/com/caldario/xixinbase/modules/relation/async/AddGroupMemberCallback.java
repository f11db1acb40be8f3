/*
 * Wraps a ResultCallback so that on success the relation DAO first records the user as added to
 * the family group, and then the listener gets the data. Failures pass straight through.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class AddGroupMemberCallback extends ResultCallback {
  AddGroupMemberCallback(RelationDao dao, UserInfo userInfo, ResultCallback listener) {
    this.dao = dao;
    this.info = userInfo;
    this.listener = listener;
  }

  @Override
  public void success(Object data) {
    // The family group is identified here by the fixed class id 2L, the same value
    // FetchGroupWithActivityCallback uses when it removes a family member.
    this.dao.notifyMemberAdded(GroupType.GROUP_TYPE_FAMILY, 2L, info);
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
