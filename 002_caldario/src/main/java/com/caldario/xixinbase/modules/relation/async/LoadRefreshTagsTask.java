/*
 * Loads the stored refresh tags into the dao's refreshTimes and logs them, and only then calls
 * refreshDbByTag, so that call runs with the newly queried array already in place.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;

import java.util.Arrays;

class LoadRefreshTagsTask implements Runnable {
   final RelationDao dao;

   LoadRefreshTagsTask(RelationDao dao) {
      this.dao = dao;
   }

   @Override
   public void run() {
      this.dao.refreshTimes = RefreshTagDB.queryTagArray();
      Logger.debug("RelationDao", Arrays.toString(this.dao.refreshTimes));
      this.dao.refreshDbByTag();
   }
}
