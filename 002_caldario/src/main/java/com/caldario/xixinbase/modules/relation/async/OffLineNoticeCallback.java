package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.OffLineNotification;

import java.util.List;

/**
 * 刷新离线广播回调
 */
class OffLineNoticeCallback extends ResultCallback {
  final RelationDao dao;
  final int pageIndex;
  final int pageSize;

  OffLineNoticeCallback(RelationDao dao, int pageIndex, int pageSize) {
    this.dao = dao;
    this.pageIndex = pageIndex;
    this.pageSize = pageSize;
  }

  @Override
  public void success(Object data) {

    OffLineNotification offLineNotification = (OffLineNotification) data;
    Logger.i("RelationDao", "refreshOffLineNotication success");
    if (null != offLineNotification) {
      List<Notification> notifications = offLineNotification.getNoticeLits();
      if (null != notifications && !notifications.isEmpty()) {
        NotificationHandler.getInstance().addNotifications(notifications);
      }
      // The key is per login user id, with 0 as the default. For example, user 42 gives
      // "SP_FLAG_OFFLINE_NOTIFICATION_TIME42". It is stored before any further request.
      StorageUtils.setLongPref(
          "SP_FLAG_OFFLINE_NOTIFICATION_TIME"
              + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0),
          offLineNotification.getNext_time());
      // While total > 0, fetching continues with the same pageIndex and the new next_time.
      if (offLineNotification.getTotal() > 0) {
        dao.requestMemberUpdate(pageIndex, offLineNotification.getNext_time(), pageSize);
      }
    }
  }

  @Override
  public void failed(int code, Object data) {
    // Only code 405 resets the stored time to 0. Other failures keep it.
    if (code == 405) {
      StorageUtils.setLongPref(
          "SP_FLAG_OFFLINE_NOTIFICATION_TIME"
              + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0),
          0L);
    }
  }
}
