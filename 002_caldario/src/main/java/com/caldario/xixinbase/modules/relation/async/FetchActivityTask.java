package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步更新班级任务 */
class FetchActivityTask extends BaseNetTask {
  final RelationDao dao;
  final Activity activity;
  final long id;
  final String name;
  final String subtitle;
  final String avatar;
  final ResultCallback callback;
  final String tag;

  FetchActivityTask(RelationDao dao, int priority, Activity activity, long id, String name,
      String subtitle, String avatar, ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.activity = activity;
    this.id = id;
    this.name = name;
    this.subtitle = subtitle;
    this.avatar = avatar;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * Holds the Activity until the request is sent. Forwards id, name, subtitle and avatar unchanged
   * to updateClass, and FetchActivityCallback handles the result.
   */
  @Override
  public void execute() {
    RelationApi.updateClass(activity, id, name, subtitle, avatar, new FetchActivityCallback(this));
  }
}
