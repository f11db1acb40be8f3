package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.PublicAccountRequests;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * 获取公共帐号信息 {@link PublicAccountRequests#getPublicAccountInfo(long, ResultCallback)}
 * 
 */
class FetchMembersTask extends BaseNetTask {
  final RelationDao dao;
  final long userId;
  final ResultCallback callback;
  final String tag;

  FetchMembersTask(RelationDao dao, int priority, long userId, ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.userId = userId;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * FetchMembersCallback handles the result. Success is posted to dao.handler, and saving runs on
   * the pool.
   */
  @Override
  public void execute() {
    PublicAccountRequests.getPublicAccountInfo(userId, new FetchMembersCallback(this));
  }
}
