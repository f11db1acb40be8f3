/*
 * Turns pushed cloud messages into notifications: NotificationHandler parses the body bytes, the
 * result is stamped with the message timestamp, and it is then added to that handler.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.msgcloud.protocol.message.CloudMessage;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.tcp.MessageHandler;

class NotificationMessageHandler implements MessageHandler {
   final NotificationHandler notifier;

   NotificationMessageHandler(NotificationHandler notifier) {
      this.notifier = notifier;
   }

   @Override
   public boolean handlerMsg(int errorCode, CloudMessage message, boolean isResponse) {
      // Responses are ignored and only unsolicited messages become notifications; true is returned
      // in both cases.
      if(!isResponse) {
         Logger.debug(NotificationHandler.TAG, "--------来通知了----->>>>>");
         byte[] payload = message.getBody().toByteArray();
         Notification notification = this.notifier.parseNotification(payload);
         // The push time comes from the message itself, not from the device clock.
         notification.setNotifyPushTime(message.getTimestamp());
         this.notifier.addNotification(notification);
      }

      return true;
   }
}
