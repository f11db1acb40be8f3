package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步创建分组任务 */
class CreateGroupTask extends BaseNetTask {
  final RelationDao dao;
  final String groupName;
  final int type;
  final int status;
  final int limit;
  final ResultCallback callback;
  final String tag;

  CreateGroupTask(RelationDao dao, int priority, String groupName, int type, int status,
      int limit, ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.groupName = groupName;
    this.type = type;
    this.status = status;
    this.limit = limit;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * Forwards name, type, status and limit to addClass. CreateGroupCallback stamps the returned
   * group and hands it to the dao before notifying the caller.
   */
  @Override
  public void execute() {
    RelationApi.addClass(groupName, type, status, limit, new CreateGroupCallback(this));
  }
}
