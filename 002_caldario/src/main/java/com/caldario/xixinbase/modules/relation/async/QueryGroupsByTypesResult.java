/*
 * Passes the groups found by QueryGroupsByTypesTask to that task's callback when the dao's handler
 * runs it.
 */
package com.caldario.xixinbase.modules.relation.async;

import java.util.List;

class QueryGroupsByTypesResult implements Runnable {
   final QueryGroupsByTypesTask owner;
   final List groups;

   QueryGroupsByTypesResult(QueryGroupsByTypesTask owner, List groups) {
      this.owner = owner;
      this.groups = groups;
   }

   @Override
   public void run() {
      this.owner.callback.success(this.groups);
   }
}
