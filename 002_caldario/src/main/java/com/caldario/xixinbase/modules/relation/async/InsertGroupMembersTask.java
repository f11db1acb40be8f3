/*
 * Runnable that gives every notification in a list the same handled status, saving each change
 * through NotificationDB, and then reports success once.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;

import java.util.Iterator;
import java.util.List;

class InsertGroupMembersTask implements Runnable {
  InsertGroupMembersTask(
      NotificationHandler processor,
      List<Notification> deleted,
      int active,
      ResultCallback listener) {
    this.processor = processor;
    this.notifications = deleted;
    this.handled = active;
    this.listener = listener;
  }

  @Override
  public void run() {
    Iterator<Notification> it = this.notifications.iterator();
    while (it.hasNext()) {
      Notification notification = it.next();
      // The status is set on the object before changeHandelnStatus is called, so each save carries
      // the new value.
      notification.setIsHandeln(this.handled);
      NotificationDB.changeHandelnStatus(notification);
    }
    // listener may be null. It is told only after every notification has been saved, and an empty
    // list still yields one success call with no saves.
    if (listener != null) {
      listener.success();
    }
  }

  final List<Notification> notifications;
  final ResultCallback listener;
  final NotificationHandler processor;
  final int handled;
}
