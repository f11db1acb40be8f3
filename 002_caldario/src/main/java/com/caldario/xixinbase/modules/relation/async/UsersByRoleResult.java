/*
 * Delivers the users read by QueryUsersByRoleTask to that task's callback when the dao's handler
 * runs it.
 */
package com.caldario.xixinbase.modules.relation.async;

import java.util.List;

class UsersByRoleResult implements Runnable {
   final QueryUsersByRoleTask owner;
   final List users;

   UsersByRoleResult(QueryUsersByRoleTask owner, List users) {
      this.owner = owner;
      this.users = users;
   }

   @Override
   public void run() {
      this.owner.callback.success(this.users);
   }
}
