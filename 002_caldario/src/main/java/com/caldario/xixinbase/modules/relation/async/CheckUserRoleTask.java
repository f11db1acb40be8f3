/*
 * Checks in RelationDB whether a user holds a role in a group, on whatever thread runs this task.
 * It then posts the boolean through the dao's handler, so the callback fires on that handler's
 * thread by way of CheckUserRoleResult.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class CheckUserRoleTask implements Runnable {
   final RelationDao dao;
   final int userId;
   final int role;
   final long groupId;
   final int[] roles;
   final ResultCallback callback;

   CheckUserRoleTask(RelationDao dao, int userId, int role, long groupId, int[] roles, ResultCallback callback) {
      this.dao = dao;
      this.userId = userId;
      this.role = role;
      this.groupId = groupId;
      this.roles = roles;
      this.callback = callback;
   }

   @Override
   public void run() {
      boolean result = RelationDB.getInstance().isUserSomeRoleInGroup(this.userId, this.role, this.groupId, this.roles);
      this.dao.handler.post(new CheckUserRoleResult(this, result));
   }
}
