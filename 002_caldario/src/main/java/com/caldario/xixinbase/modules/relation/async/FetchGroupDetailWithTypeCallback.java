/*
 * Completion callback for FetchGroupDetailWithTypeRequest. On success it calls notifyMemberDeleted
 * for the qun group with the request's group id and group type, tells the listener, then frees the
 * tag. On failure the listener is told before the DAO records it.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class FetchGroupDetailWithTypeCallback extends ResultCallback {
  FetchGroupDetailWithTypeCallback(FetchGroupDetailWithTypeRequest request) {
    this.request = request;
  }

  @Override
  public void success(Object data) {
    this.request.dao.notifyMemberDeleted(GroupType.GROUP_TYPE_QUN, this.request.groupId, this.request.groupType);
    this.request.listener.success(data);
    this.request.dao.cancelRequestByTag(this.request.key);
  }

  @Override
  public void failed(int errorType, Object data) {
    this.request.listener.failed(errorType, data);
    this.request.dao.handleRequestFailure(this.request.key, errorType);
  }

  final FetchGroupDetailWithTypeRequest request;
}
