/*
 * Decides, for each account in a fetched list, whether its menu must be refreshed. It matches each
 * account against refresh tags read once from RefreshTagDB and forces a refresh through the dao
 * where needed.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.bean.RefreshTag;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;

import java.util.Iterator;
import java.util.List;

class PublicAccountRefreshCallback extends ResultCallback {
   final RelationDao dao;
   final int accountType;

   PublicAccountRefreshCallback(RelationDao dao, int accountType) {
      this.dao = dao;
      this.accountType = accountType;
   }

   @Override
   public void success(Object result) {
      List dataList = (List)result;
      // The tags are read once per result and searched linearly for each account, so the cost
      // grows with the number of accounts times the number of tags.
      List<RefreshTag> refreshTags = RefreshTagDB.queryAllMemberTagList(10);
      Iterator accountIterator = dataList.iterator();

      while(accountIterator.hasNext()) {
         PublicAccountInfo bean = (PublicAccountInfo)accountIterator.next();
         long publicId = bean.getPublicId();
         boolean found = false;

         // an account without a stored refresh tag always gets its menu refreshed
         for(Iterator<RefreshTag> tagIterator = refreshTags.iterator(); tagIterator.hasNext();) {
            RefreshTag tag = tagIterator.next();
            if(publicId == tag.getId()) {
               // A matching tag forces a refresh only when contrastTime returns true for its
               // stored time; in either case the search stops at the first match.
               if(RefreshTagDB.contrastTime(tag.getTime())) {
                  this.dao.refreshPublicAccount(publicId, true);
               }
               found = true;
               break;
            }
         }

         // For example, with accounts 7 and 9 and only 7 tagged, 9 is refreshed here while 7
         // depends on its tag's time.
         if(!found) {
            Logger.debug("RelationDao", "需要刷新公众号菜单 accountType = " + this.accountType + ", publicId = " + publicId);
            this.dao.refreshPublicAccount(publicId, true);
         } else {
            Logger.debug("RelationDao", "公众号菜单已经是最新的了。。。accountType = " + this.accountType + ", publicId = " + publicId);
         }
      }

   }
}
