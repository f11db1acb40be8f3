package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * A prioritised network task that deletes the friend userId. The key is the tag later used to
 * release or fail the request.
 */
class FetchGroupRequest extends BaseNetTask {
  FetchGroupRequest(RelationDao dao, int priority, int userId, ResultCallback listener, String tag) {
    // The priority goes to BaseNetTask before any field is set.
    super(priority);
    this.dao = dao;
    this.userId = userId;
    this.listener = listener;
    this.key = tag;
  }

  @Override
  public void execute() {
    RelationApi.deleteFriend(this.userId, new FetchGroupCallback(this));
  }

  final RelationDao dao;
  final int userId;
  final String key;
  final ResultCallback listener;
}
