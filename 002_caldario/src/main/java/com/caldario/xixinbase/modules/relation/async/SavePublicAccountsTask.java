/*
 * Replaces all stored public accounts with the fetched list, updates the list refresh tag and
 * cancels the request key, all while holding RelationDao.lockInstance.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;

import java.util.List;

class SavePublicAccountsTask implements Runnable {
   final PublicAccountListCallback owner;
   final List accounts;

   SavePublicAccountsTask(PublicAccountListCallback owner, List accounts) {
      this.owner = owner;
      this.accounts = accounts;
   }

   @Override
   public void run() {
      synchronized(RelationDao.lockInstance) {
         // The delete and insert share the lock, so code that takes the same lock never sees the
         // table empty between them; an empty list leaves the table empty.
         RelationDB.getInstance().delPublicAccountInfoAll();
         RelationDB.getInstance().insertPublicAccountInfo(this.accounts);
         RefreshTagDB.updatePublicAccountListTag();
         this.owner.dao.cancelRequestByTag(this.owner.requestKey);
      }
   }
}
