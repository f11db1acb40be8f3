/*
 * Receives the downloaded public account list and schedules a task that replaces the stored
 * accounts with it. It then asks the dao to refresh each listed account without forcing. On
 * failure it logs the error type and passes it to the dao together with this request's key.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.util.TaskExecutor;

import java.util.Iterator;
import java.util.List;

class PublicAccountListCallback extends ResultCallback {
   final RelationDao dao;
   final String requestKey;

   PublicAccountListCallback(RelationDao dao, String requestKey) {
      this.dao = dao;
      this.requestKey = requestKey;
   }

   @Override
   public void success(Object result) {
      List dataList = (List)result;
      // The save is scheduled before the null and empty check, so a null or empty result still
      // goes to SavePublicAccountsTask.
      TaskExecutor.getInstance().execute(new SavePublicAccountsTask(this, dataList), 5);
      if(dataList != null && !dataList.isEmpty()) {
         Iterator iterator = dataList.iterator();

         while(iterator.hasNext()) {
            PublicAccountInfo bean = (PublicAccountInfo)iterator.next();
            long publicId = bean.getPublicId();
            this.dao.refreshPublicAccount(publicId, false);
         }
      }

   }

   @Override
   public void failed(int errorType, Object errorMsg) {
      Logger.error("RelationDao", "ACTION_GET_PUBLIC_ACCOUNT_errorType=" + errorType);
      this.dao.handleRequestFailure(this.requestKey, errorType);
   }
}
