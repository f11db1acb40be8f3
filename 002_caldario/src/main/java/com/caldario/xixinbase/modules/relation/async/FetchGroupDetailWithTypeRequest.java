/*
 * Prioritised network task that carries a caller-given group type. Its execute asks RelationApi to
 * quit group groupId with that type. The result goes to FetchGroupDetailWithTypeCallback, which
 * reads the dao, listener, key, groupId and groupType stored here.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class FetchGroupDetailWithTypeRequest extends BaseNetTask {
  FetchGroupDetailWithTypeRequest(
      RelationDao dao,
      int priority,
      Activity activity,
      long groupId,
      int groupType,
      ResultCallback listener,
      String tag) {
    super(priority);
    this.dao = dao;
    this.activity = activity;
    this.groupId = groupId;
    this.groupType = groupType;
    this.listener = listener;
    // key is the tag that is released on success or reported with the error type on failure.
    this.key = tag;
  }

  @Override
  public void execute() {
    RelationApi.quitGroup(
        this.activity, this.groupId, this.groupType, new FetchGroupDetailWithTypeCallback(this));
  }

  final Activity activity;
  final RelationDao dao;
  final long groupId;
  final int groupType;
  final String key;
  final ResultCallback listener;
}
