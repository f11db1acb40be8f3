/*
 * Static entry points that chat screens use to read and change session rows and their messages,
 * mostly by forwarding to SessionHistoryDao and MessageDao. Some writes run on TaskExecutor
 * through small Runnable classes, while others run on the calling thread. Sessions of type 16 feed
 * an aggregate session of type 18 with user id 0, which createOrUpdateSession, deleteSessionByType
 * and notifySubscribeSession rewrite. Contact detail lookups go to LoginManager or RelationDao and
 * report through callback adapters.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.util.TaskExecutor;

import java.util.LinkedList;
import java.util.List;

public class SessionDao {
    /**
     * Deletes the session of the peer (userId, sessionType) with its messages; the callback, when
     * given, gets whether a row was deleted.
     */
    public static void deleteSession(long userId, int sessionType, ResultCallback callback) {
        boolean deleted = SessionHistoryDao.deleteSession(userId, sessionType);
        if (callback != null) {
            callback.success(deleted);
        }
    }

    /**
     * Clears the session's content through SessionHistoryDao and deletes its messages through
     * MessageDao. removeSession makes exactly the same two calls.
     */
    public static void clearSessionMessages(long sessionId) {
        SessionHistoryDao.clearMessageContent(sessionId);
        MessageDao.deleteSessionMessages(sessionId);
    }

    public static void removeSession(long sessionId) {
        SessionHistoryDao.clearMessageContent(sessionId);
        MessageDao.deleteSessionMessages(sessionId);
    }

    /**
     * Does nothing when no session matches (userId, type). For type 16, the aggregate subscription
     * entry is then refreshed from what remains.
     */
    public static void deleteSessionByType(long userId, int type) {
        SessionHistory history = SessionHistoryDao.findByUserAndType(userId, type);

        if (history != null) {
            removeSession(history.get_id());
            if (type == 16) {
                resetSubscribeSession();
            }
        }
    }

    public static boolean isSessionExist(long sessionId) {
        return SessionHistoryDao.exists(sessionId);
    }

    /**
     * true pins the session through moveToTop; false clears the pin.
     */
    public static void setSessionTop(long sessionId, boolean top) {
        if (top) {
            SessionHistoryDao.moveToTop(sessionId);
        } else {
            SessionHistoryDao.clearTop(sessionId);
        }
    }

    public static void setSessionNotify(long sessionId, boolean on)
    {
        SessionHistoryDao.setNewMsgNotify(sessionId, on);
    }

    public static boolean isSessionPinned(long sessionId)
    {
        return SessionHistoryDao.isTop(sessionId);
    }

    public static boolean isSessionMuted(long sessionId)
    {
        return SessionHistoryDao.isShieldMsg(sessionId);
    }

    public static boolean isSessionHidden(long sessionId)
    {
        return SessionHistoryDao.isStranger(sessionId);
    }

    /**
     * Returns the id of the object that saveOrUpdate returns. createOrUpdateSession relies on this
     * to give a new session its id before the async save.
     */
    public static long saveSession(SessionHistory session)
    {
        session = SessionHistoryDao.saveOrUpdate(session);
        return session.get_id();
    }

    public static void saveMessage(int sessionType, long extId,long messageId, String nickname,
    		int messageType, String groupName, String sessionName) {
        // Only type-16 messages also replace the session content, using groupName.
        SessionHistoryDao.updateSessionState(sessionType, extId, messageId, nickname, sessionName);

        if (messageType == 16) {
            SessionHistoryDao.updateSessionContent(sessionType, extId, groupName);
        }

    }

    /**
     * Stores each queued content as a message of the session sent by the logged-in user (send
     * status 1: the chat list sends it when it shows the row), makes it the session's last
     * message and hands it to the message listeners. The queue is drained.
     */
    public static void sendMessage(LinkedList<MsgContent> queue, SessionHistory session, boolean isRepeat) {
        // Looked up once per call, so every message drained here gets this user as sender.
        UserInfo sender = ((XiXinApplication) XiXinApplication.getAppContext()).getUserInfo();
        while (true) {
            MsgContent content;
            // Only the poll is synchronized, so other threads may add to the queue while a message
            // is being built. The loop ends at the first null poll, when the queue is empty.
            synchronized (queue) {
                content = queue.poll();
            }
            if (content == null) {
                return;
            }
            MessageData data = MessageUtil.buildMessageWithContent(session, content, sender, isRepeat);
            // The session row is rewritten for each message, so after the loop it holds the last
            // drained content and time, and its delete status is reset to 0.
            session.setContentType(content.getContentType());
            session.setMsgContent(data.getDescription());
            session.setModifyTime(data.getCreatTime());
            session.setDeletelStatus(0);
            SessionHistoryDao.updateSession(session);
            ChatDao.getInstance().notifyUI(session, data, false);
        }
    }

    public static void deleteMessage(int type, long extId) {
        SessionHistoryDao.updateDeleteStatusById(type, extId);
    }

    public static void updateMsgStatusAsync(long sessionId, int type, int state, int extra) {
        // Returns before the update runs, so reading the session right after may still see old
        // values; the other async methods here behave the same way.
        TaskExecutor.getInstance().execute(new UpdateStatusTask(sessionId, type, state, extra), 5);
    }

    public static void updateSessionAsync(long sessionId, int value, int state) {
        TaskExecutor.getInstance().execute(new ChatSyncRunnable(sessionId, value, state), 5);
    }
    

    public static void updateMsgContent(long sessionId, String draft) {
        SessionHistoryDao.updateDraft(sessionId, draft);
    }

    public static void clearSessions() {
        SessionHistoryDao.clearUnreadSessions();
    }

    public static void updateSessionInfo(long sessionId, String userid, String name) {
        SessionHistoryDao.updateAvatarAndName(sessionId, userid, name);
    }

    public static void loadMsgAsync(long sessionId, int type, ResultCallback onResultCallback) {
        TaskExecutor.getInstance().execute(new RefreshRunnable(sessionId, type, onResultCallback), 5);
    }

    /***
     * 创建或者更新 session 数据
     * @param updateContent 会话已存在时是否更新其消息内容
     * @return
     */
    public static SessionHistory createOrUpdateSession(String userId, int roomId,  String roomName, int msgType, int sourceTp,String content,int contentType, int entryStatus, boolean updateContent) {
        SessionHistory history = null;
        boolean create = false;
        // Sessions are keyed by (roomId, msgType); the userId argument is only stored as the
        // avatar.
        history = SessionHistoryDao.findByUserAndType((long) roomId, msgType);
        if (history == null) {
            create = true;
            history = new SessionHistory();
            history.setAvatar(userId);
            history.setUserId(roomId);
            history.setUserName(roomName);
            history.setUnreadMsg(0);
            history.setSessionType(msgType);
            history.setCreatTime(MessageUtil.getServerTimeMillis());
            history.setModifyTime(MessageUtil.getServerTimeMillis());
            history.setContentType(contentType);
            history.setMsgContent(content);
            history.setMsgType(sourceTp);
            history.setNewMsgNotify(true);
            history.setDeletelStatus(entryStatus);
            // A new row is saved at once so it has an id; saveSessionAsync at the end writes it
            // again with the final fields.
            long sessionId = saveSession(history);
            history.set_id(sessionId);
        }

        // Equivalent to create || updateContent: an existing session keeps its content, modify
        // time and delete status unless updateContent is true.
        if ((!create && updateContent) || create) {
            history.setDeletelStatus(entryStatus);
            history.setModifyTime(MessageUtil.getServerTimeMillis());
            history.setContentType(contentType);
            history.setMsgContent(content);
        }
        // Example: a type-16 session named A with content "hi" makes one recursive call for the
        // aggregate (user 0, type 18) with content "A:hi". That call has msgType 18, so the
        // recursion stops after one level.
        if (msgType == 16) {
            SessionHistory sessionItem = history;
            createOrUpdateSession(null, 0, "订阅号", 18, 1001,sessionItem.getUserName() + ":" + sessionItem.getMsgContent(), contentType, entryStatus, updateContent);
        }
        // Runs for new and existing sessions alike, even when no field changed.
        saveSessionAsync(history);
        return history;
    }


    public static void saveSessionAsync(SessionHistory item) {
        TaskExecutor.getInstance().execute(new HistoryRunnable(item), 5);
    }

    /***
     * 获取聊天室详细资料
     *
     * @param id       用户Id
     * @param type     存取类型
     * @param callback 回调接口
     */
    public static void fetchContactInfo(int id, int type, ResultCallback callback) {
        // With a null callback nothing is requested. Types other than 1, 2, 4, 6, 16 and 17 are
        // ignored, and the callback is never called.
        if (callback != null) {
            if (type == 6) {
                LoginManager.getInstance().loadRelationList(id, new ForwardCallback(callback));
            } else if (type == 4) {
                RelationDao.getInstance().requestGroupInfo(4, (long) id, new RelationFetchCallback(callback, id));
            } else if (type == 1) {
                RelationDao.getInstance().requestGroupInfo(1, (long) id, new RelationRetryCallback(callback, id));
            } else if (type == 2) {
                RelationDao.getInstance().requestGroupInfo(2, (long) id, new GroupNameCallback(callback, id));
            } else if (type == 16 || type == 17) {
                RelationDao.getInstance().requestGroupDetail((long) id, new ObjectFallbackCallback(callback, id));
            }
        }
    }

    /***
     * 获取订阅号详细资料
     */
    public static void fetchSubscribeInfo(int id, ResultCallback onResultCallback) {
        RelationDao.getInstance().requestGroupMemberInfo(2, (long) id, new AvatarsCallback(onResultCallback, id));
    }

    /**
     * Joins names with "、" and stops after the fifth name, adding "..." only if more users remain.
     * Seven users give "a、b、c、d、e...", exactly five give all five without "...", and an empty list
     * gives "".
     */
    public static String joinUserNames(List<UserInfo> users) {
        String names = "";
        int size = 0;
        for (UserInfo user : users) {
            if (size != 0) {
                names = names + "、";
            }
            names = names + user.getUserName();
            size++;
            if (size > 4 && size < users.size()) {
                names = names + "...";
                break;
            }
        }
        return names;
    }

    public static void notifySubscribeSession(SessionHistory item, boolean receiveMsg) {
        // Nothing happens when receiveMsg is false. Otherwise the aggregate row is written with
        // unread count 1 and the session's name and content joined by ":".
        if (receiveMsg) {
            SessionHistory sessionItem = new SessionHistory();
            sessionItem.setUserId(0);
            sessionItem.setUserName("订阅号");
            sessionItem.setSessionType(18);
            sessionItem.setMsgContent(item.getUserName() + ":" + item.getMsgContent());
            sessionItem.setModifyTime(item.getModifyTime());
            sessionItem.setUnreadMsg(1);
            SessionHistoryDao.saveOrUpdate(sessionItem);
        }
    }

    public static void resetSubscribeSession() {
        // If the DAO returns null for (0, 16), the aggregate type-18 entry's delete status is
        // updated; otherwise that text becomes its content.
        String contentInfo = SessionHistoryDao.getLastMessageText(0, 16);
        if (contentInfo == null) {
            SessionHistoryDao.updateDeleteStatus(0, 18);
        } else {
            SessionHistoryDao.updateGroupMsgContent(0, contentInfo);
        }
    }

    public static void updateSessionStatus(int id, int operation, int value) {
        TaskExecutor.getInstance().execute(new ChatOperationRunnable(value, operation, id), 5);
    }


    public static void fetchSessionInfo(SessionHistory session) {
        // Uses the session's user id as the subscription id for the lookup.
        fetchSubscribeInfo(session.getUserId(), new SessionHistoryCallback(session));
    }

}
