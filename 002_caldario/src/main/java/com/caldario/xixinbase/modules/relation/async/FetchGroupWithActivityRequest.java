/*
 * Prioritised network task that asks RelationApi, using the stored Activity, to delete the family
 * member userId. The result goes to FetchGroupWithActivityCallback.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class FetchGroupWithActivityRequest extends BaseNetTask {
  FetchGroupWithActivityRequest(
      RelationDao dao,
      int priority,
      Activity activity,
      int userId,
      ResultCallback listener,
      String tag) {
    super(priority);
    this.dao = dao;
    this.activity = activity;
    this.userId = userId;
    this.listener = listener;
    this.key = tag;
  }

  @Override
  public void execute() {
    // Each execute call builds a new callback bound to this request, so success and failure
    // handling use this request's dao, listener, key and userId.
    RelationApi.deleteFamily(
        this.activity, this.userId, new FetchGroupWithActivityCallback(this));
  }

  final Activity activity;
  final RelationDao dao;
  final int userId;
  final String key;
  final ResultCallback listener;
}
