/*
 * Tears down a session in a fixed order: address data, message send status, the stored
 * current-user preference, queued tasks, managers, databases, friend circle data, the TCP
 * connection and activity info. When isChange is true, the process is killed last, so anything
 * still held in memory goes with it.
 */
package com.caldario.xixinbase.util;

import android.content.Context;
import android.os.Process;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.db.dao.DownloadDao;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.db.dao.LoginAccountDao;
import com.caldario.xixinbase.db.dao.SettingsStore;
import com.caldario.xixinbase.db.dao.UserDb;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.desk.location.dao.LocationDao;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleManager;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.relation.async.NotificationHandler;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;
import com.caldario.xixinbase.modules.relation.db.db.RefreshTagDB;
import com.caldario.xixinbase.modules.relation.db.RelationDB;
import com.caldario.xixinbase.modules.tcp.TcpManager;

public class LogoutHelper {

  public static void logout(boolean isChange, Context context) {
    AddressDatabase.clear(context, "all");
    // A failure here is only logged, and logout goes on.
    try {
      MessageDao.markFailedSendStatus();
    } catch (Exception e) {
      e.printStackTrace();
    }
    StorageUtils.setIntPref("SHARE_PRE_CURR_LOGIN_USER", 0);
    // Queued tasks are cancelled before the managers and stores below are released.
    TaskExecutor.getInstance().cancelAll();
    releaseManagers();
    releaseDatabases();
    FriendCircleManager.getInstance().clear();
    TcpManager.getInstance().changeState(0, null);
    ActivityInfoManager.getInstance().clear();
    TcpManager.getInstance().stop(context);

    if (isChange) {
      // Ends the whole app process; nothing after this call runs.
      Process.killProcess(Process.myPid());
    }
  }

  /**
   * Resets each static per-user store in turn; it is public, so it can also be called apart from
   * logout().
   */
  public static void releaseDatabases() {
    LoginAccountDao.reset();
    DownLoad.getInstance().refreshTasks();
    FavoriteDao.reset();
    MessageDao.resetDatabase();
    SessionHistoryDao.release();
    UserDb.release();
    NotificationDB.logOut();
    SettingsStore.clear();
    DownloadDao.reset();
    LocationDao.reset();
    RelationDB.getInstance().logOut();
    RefreshTagDB.logOut();
  }

  /**
   * RelationDao's pending requests are cancelled before its logOut2() runs.
   */
  public static void releaseManagers() {
    // 取消接口的请求
    RelationDao.getInstance().cancelRequests();
    ChatDao.getInstance().release();
    NotificationHandler.getInstance().release();
    RelationDao.getInstance().logOut2();

    FriendCircleMsgManager.getInstance().release();
  }

}
