package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步获取加入群任务 */
class FetchNameTask extends BaseNetTask {
  final RelationDao dao;
  final String code;
  final int role;
  final ResultCallback callback;
  final String tag;

  FetchNameTask(RelationDao dao, int priority, String code, int role, ResultCallback callback,
      String tag) {
    super(priority);
    this.dao = dao;
    this.code = code;
    this.role = role;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * code is sent as the join code along with role. On success, FetchNameCallback stamps the
   * returned group and passes it to notifyGroupJoined.
   */
  @Override
  public void execute() {
    RelationApi.joinClassByCode(code, role, new FetchNameCallback(this));
  }
}
