/*
 * Completion callback for FetchGroupDetailRequest. On success it marks the whole group deleted in
 * the DAO, informs the listener and releases the request tag. On failure it informs the listener
 * first and then has the DAO record the failure.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;

class FetchGroupDetailCallback extends ResultCallback {
  FetchGroupDetailCallback(FetchGroupDetailRequest request) {
    this.request = request;
  }

  @Override
  public void success(Object data) {
    this.request.dao.notifyWholeGroupDeleted(1, this.request.groupId);
    this.request.listener.success(data);
    this.request.dao.cancelRequestByTag(this.request.key);
  }

  @Override
  public void failed(int errorType, Object data) {
    this.request.listener.failed(errorType, data);
    this.request.dao.handleRequestFailure(this.request.key, errorType);
  }

  final FetchGroupDetailRequest request;
}
