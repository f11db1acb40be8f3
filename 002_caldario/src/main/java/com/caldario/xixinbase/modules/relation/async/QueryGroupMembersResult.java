/*
 * Passes the member list read by QueryGroupMembersTask to that task's callback when the dao's
 * handler runs it.
 */
package com.caldario.xixinbase.modules.relation.async;

import java.util.List;

class QueryGroupMembersResult implements Runnable {
   final QueryGroupMembersTask owner;
   final List members;

   QueryGroupMembersResult(QueryGroupMembersTask owner, List members) {
      this.owner = owner;
      this.members = members;
   }

   @Override
   public void run() {
      this.owner.callback.success(this.members);
   }
}
