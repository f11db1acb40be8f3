/*
 * Completion callback for FetchGroupRequest. It reaches the DAO, listener, tag and user id through
 * that request object.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class FetchGroupCallback extends ResultCallback {
  FetchGroupCallback(FetchGroupRequest request) {
    this.request = request;
  }

  @Override
  public void success(Object data) {
    // On success the user is removed from the friend group (class id 3L) with an event, then the
    // listener is told. Only after that is the request's tag released.
    this.request.dao.notifyMemberDeletedWithEvent(GroupType.GROUP_TYPE_FRIEND, 3L, this.request.userId);
    this.request.listener.success(data);
    this.request.dao.cancelRequestByTag(this.request.key);
  }

  @Override
  public void failed(int errorType, Object data) {
    // On failure the DAO records the failure for the tag before the listener hears of it.
    this.request.dao.handleRequestFailure(this.request.key, errorType);
    this.request.listener.failed(errorType, data);
  }

  final FetchGroupRequest request;
}
