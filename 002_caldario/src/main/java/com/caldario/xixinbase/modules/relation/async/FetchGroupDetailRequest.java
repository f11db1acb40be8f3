/*
 * Prioritised network task that, when run, asks RelationApi to quit group groupId. The outcome
 * goes to a FetchGroupDetailCallback, which reads this object's fields.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class FetchGroupDetailRequest extends BaseNetTask {
  FetchGroupDetailRequest(
      RelationDao dao,
      int priority,
      Activity activity,
      long groupId,
      ResultCallback listener,
      String tag) {
    super(priority);
    this.dao = dao;
    this.activity = activity;
    this.groupId = groupId;
    this.listener = listener;
    // key is the tag the callback passes to cancelRequestByTag on success and to
    // handleRequestFailure on failure.
    this.key = tag;
  }

  @Override
  public void execute() {
    // The group type argument is fixed at 0 here, whereas FetchGroupDetailWithTypeRequest passes a
    // type given by the caller.
    RelationApi.quitGroup(
        this.activity, this.groupId, 0, new FetchGroupDetailCallback(this));
  }

  final Activity activity;
  final RelationDao dao;
  final long groupId;
  final String key;
  final ResultCallback listener;
}
