/*
 * Completion callback for FetchGroupWithActivityRequest. On success it removes the user from the
 * family group (class id 2L) with an event, informs the listener and releases the tag. On failure
 * it informs the listener and then records the failure for the tag.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

class FetchGroupWithActivityCallback extends ResultCallback {
  FetchGroupWithActivityCallback(FetchGroupWithActivityRequest request) {
    this.request = request;
  }

  @Override
  public void success(Object data) {
    this.request.dao.notifyMemberDeletedWithEvent(GroupType.GROUP_TYPE_FAMILY, 2L, this.request.userId);
    this.request.listener.success(data);
    this.request.dao.cancelRequestByTag(this.request.key);
  }

  @Override
  public void failed(int errorType, Object data) {
    this.request.listener.failed(errorType, data);
    this.request.dao.handleRequestFailure(this.request.key, errorType);
  }

  final FetchGroupWithActivityRequest request;
}
