/*
 * Delivers the accounts read by QueryPublicAccountsTask to that task's callback once the dao's
 * handler runs it.
 */
package com.caldario.xixinbase.modules.relation.async;

import java.util.List;

class QueryPublicAccountsResult implements Runnable {
   final QueryPublicAccountsTask owner;
   final List accounts;

   QueryPublicAccountsResult(QueryPublicAccountsTask owner, List accounts) {
      this.owner = owner;
      this.accounts = accounts;
   }

   @Override
   public void run() {
      this.owner.callback.success(this.accounts);
   }
}
