/*
 * Reads every user of a group from RelationDB on the running thread and posts the list through the
 * dao's handler for QueryGroupMembersResult to deliver.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryGroupMembersTask implements Runnable {
   final RelationDao dao;
   final int type;
   final long groupId;
   final ResultCallback callback;

   QueryGroupMembersTask(RelationDao dao, int type, long groupId, ResultCallback callback) {
      this.dao = dao;
      this.type = type;
      this.groupId = groupId;
      this.callback = callback;
   }

   @Override
   public void run() {
      List groupMembers = RelationDB.getInstance().queryGroupAllUser(this.type, this.groupId);
      // The size is logged before posting, so a null list from the query throws here and the
      // callback is never reached.
      Logger.debug("devuser", "groupMembers.size = " + groupMembers.size());
      this.dao.handler.post(new QueryGroupMembersResult(this, groupMembers));
   }
}
