/*
 * Stores a public account's menu from the JSON "data" array and updates its menu tag, then calls
 * the dao's cancelRequestByTag with the request key.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.util.CrashReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SavePublicAccountMenuTask implements Runnable {
   final PublicAccountMenuCallback owner;
   final JSONObject menu;

   SavePublicAccountMenuTask(PublicAccountMenuCallback owner, JSONObject menu) {
      this.owner = owner;
      this.menu = menu;
   }

   @Override
   public void run() {
      JSONArray jsonArray = null;

      try {
         jsonArray = this.menu.getJSONArray("data");
      } catch (JSONException e) {
         e.printStackTrace();
         CrashReporter.saveCrashReport(e, this.getClass().getName());
      }

      if(jsonArray != null) {
         // Holding RelationDao.lockInstance keeps the menu write and its tag update together
         // against other code that locks the same object, such as SavePublicAccountsTask.
         synchronized(RelationDao.lockInstance) {
            RelationDB.getInstance().updatePublicAccountMenu(this.owner.accountId, jsonArray.toString());
            RefreshTagDB.updatePublicAccountMenuTag(this.owner.accountId);
         }
      }

      this.owner.dao.cancelRequestByTag(this.owner.requestKey);
   }
}
