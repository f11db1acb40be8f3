/*
 * A queued network task that loads a group's members by type through RelationApi. Its taskType
 * goes to the BaseNetTask base, and execute passes the group and the caller's callback straight
 * on, so results and failures go directly to that callback.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class GroupInfoTask extends BaseNetTask {
   final RelationDao dao;
   final GroupInfo groupInfo;
   final ResultCallback callback;

   GroupInfoTask(RelationDao dao, int taskType, GroupInfo groupInfo, ResultCallback callback) {
      super(taskType);
      this.dao = dao;
      this.groupInfo = groupInfo;
      this.callback = callback;
   }

   @Override
   public void execute() {
      RelationApi.loadGroupMembersByType(this.groupInfo, this.callback);
   }
}
