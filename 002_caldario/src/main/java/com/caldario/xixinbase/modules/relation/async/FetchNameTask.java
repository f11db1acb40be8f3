package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步获取加入群任务 */
class FetchNameTask extends BaseNetTask {
  final RelationDao dao;
  final String name;
  final int type;
  final ResultCallback callback;
  final String tag;

  FetchNameTask(RelationDao dao, int priority, String name, int type, ResultCallback callback,
      String tag) {
    super(priority);
    this.dao = dao;
    this.name = name;
    this.type = type;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * name is sent as the join code along with type. On success, FetchNameCallback stamps the
   * returned group and passes it to notifyGroupJoined.
   */
  @Override
  public void execute() {
    RelationApi.joinClassByCode(name, type, new FetchNameCallback(this));
  }
}
