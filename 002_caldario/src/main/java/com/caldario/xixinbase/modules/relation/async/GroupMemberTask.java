/*
 * A queued network task that loads one public account's detail by groupId through RelationApi.
 * includeMembers is passed on unchanged, the caller's callback gets the result directly, and
 * taskType is kept by the BaseNetTask base.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class GroupMemberTask extends BaseNetTask {
   final RelationDao dao;
   final long groupId;
   final boolean includeMembers;
   final ResultCallback callback;

   GroupMemberTask(RelationDao dao, int taskType, long groupId, boolean includeMembers, ResultCallback callback) {
      super(taskType);
      this.dao = dao;
      this.groupId = groupId;
      this.includeMembers = includeMembers;
      this.callback = callback;
   }

   @Override
   public void execute() {
      RelationApi.loadPublicAccountDetail(this.groupId, this.includeMembers, this.callback);
   }
}
