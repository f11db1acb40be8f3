/*
 * Receives one public account's menu JSON and hands it to SavePublicAccountMenuTask on the
 * TaskExecutor. A failure is logged and passed to the dao with this request's key.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.TaskExecutor;

import org.json.JSONObject;

class PublicAccountMenuCallback extends ResultCallback {
   final RelationDao dao;
   final long accountId;
   final String requestKey;

   PublicAccountMenuCallback(RelationDao dao, long accountId, String requestKey) {
      this.dao = dao;
      this.accountId = accountId;
      this.requestKey = requestKey;
   }

   @Override
   public void success(Object result) {
      JSONObject dataJson = (JSONObject)result;
      TaskExecutor.getInstance().execute(new SavePublicAccountMenuTask(this, dataJson), 1);
   }

   /**
    * This overrides the single-argument failed, whereas PublicAccountListCallback overrides
    * failed(int, Object).
    */
   @Override
   public void failed(int errorType) {
      Logger.error("RelationDao", "ACTION_GET_PUBLIC_ACCOUNT_errorType=" + errorType);
      this.dao.handleRequestFailure(this.requestKey, errorType);
   }
}
