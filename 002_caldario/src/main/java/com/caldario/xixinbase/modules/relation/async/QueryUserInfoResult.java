/*
 * Delivers the users read by QueryUserInfoTask to that task's callback when the dao's handler runs
 * it.
 */
package com.caldario.xixinbase.modules.relation.async;

import java.util.List;

class QueryUserInfoResult implements Runnable {
   final QueryUserInfoTask owner;
   final List users;

   QueryUserInfoResult(QueryUserInfoTask owner, List users) {
      this.owner = owner;
      this.users = users;
   }

   @Override
   public void run() {
      this.owner.callback.success(this.users);
   }
}
