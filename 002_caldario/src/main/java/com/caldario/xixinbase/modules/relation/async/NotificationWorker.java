package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.Notification;

/**
 * Takes the pending notifications one by one, gives each its title and applies it; marks the work
 * finished, under the handler's lock, when none is left.
 */
class NotificationWorker implements Runnable {
    final NotificationHandler handler;

    NotificationWorker(NotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        while (true) {
            Notification notification;
            synchronized (handler.lock) {
                notification = handler.pendingNotifications.poll();
                if (notification == null) {
                    handler.workFinished = true;
                    return;
                }
            }
            handler.fillMsgTitle(notification);
            handler.dispatchNotification(notification);
        }
    }
}
