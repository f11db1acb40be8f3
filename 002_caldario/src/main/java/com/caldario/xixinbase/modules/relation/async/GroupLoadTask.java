/*
 * A queued network task that refreshes the public account list through RelationApi and hands the
 * caller's callback straight to that call; taskType goes to the BaseNetTask base.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class GroupLoadTask extends BaseNetTask {
   final RelationDao dao;
   final ResultCallback callback;

   GroupLoadTask(RelationDao dao, int taskType, ResultCallback callback) {
      super(taskType);
      this.dao = dao;
      this.callback = callback;
   }

   @Override
   public void execute() {
      RelationApi.refreshPublicAccountList(this.callback);
   }
}
