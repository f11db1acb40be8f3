/*
 * Stores chat session rows in the SQLite table "session_istory" and reads them back, through
 * static methods that share one helper and one database handle. Nearly every public method opens
 * the database through a SessionHistoryDbHelper that is built on first use, runs its query or
 * statement, and closes both the database and the helper before it returns, so no connection stays
 * open between calls. setContext must run before the first open, because the helper is built from
 * the stored Context. SessionHistory objects are turned into rows by toContentValues and back into
 * objects by fromCursor. Every method except setContext and release is synchronized on the class,
 * so the shared static handle is not swapped out during a call.
 */
package com.caldario.xixinbase.modules.chat.session.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.db.helper.SessionHistoryDbHelper;
import com.caldario.xixinbase.modules.chat.db.table.SessionHistorySchema;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionHistoryDao {

	/**
	 * The handle from the latest open. closeDatabase closes it but does not null it. setTopMsg
	 * works on this field, so its caller must have opened it first.
	 */
	private static SQLiteDatabase database;
	private static Context context;
	/**
	 * Built once on the first open and then reused. closeDatabase closes it but keeps the
	 * reference, so the next open asks the same helper for a new database. release() clears it,
	 * and the next open then builds a new helper from context.
	 */
	private static SessionHistoryDbHelper dbHelper;

	/**
	 * The stored Context is used only when the helper is created. A new Context has no effect
	 * while a helper exists, until release() clears it.
	 */
	public static void setContext(Context cxt) {
		context = cxt;
	}

	private static synchronized void openWritable() {
		if (dbHelper == null) {
			dbHelper = new SessionHistoryDbHelper(context);
		}
		database = dbHelper.getWritableDatabase();
	}

	private static synchronized void openReadable() {
		if (dbHelper == null) {
			dbHelper = new SessionHistoryDbHelper(context);
		}
		database = dbHelper.getReadableDatabase();
	}

	/**
	 * Closes the database first and then the helper. The null checks let this run before any open
	 * has happened.
	 */
	private static synchronized void closeDatabase() {
		if (database != null)
			database.close();
		if (dbHelper != null)
			dbHelper.close();
	}

	/**
	 * Fills every stored column except _id, so inserts let SQLite assign the id and updates never
	 * change it. The keys must match the table's column spellings exactly, such as "creatTime" and
	 * "deletelStatus".
	 */
	private static synchronized ContentValues toContentValues(SessionHistory session) {
		ContentValues cv = new ContentValues();
		cv.put("avatar", session.getAvatar());
		cv.put("contentType", session.getContentType());
		cv.put("creatTime", session.getCreatTime());
		cv.put("modifyTime", session.getModifyTime());
		cv.put("msgContent", session.getMsgContent());
		cv.put("msgType", session.getMsgType());
		cv.put("sessionType", session.getSessionType());
		cv.put("unreadMsg", session.getUnreadMsg());
		cv.put("userId", session.getUserId());
		cv.put("userName", session.getUserName());
		cv.put("institutionId", session.getInstitutionsId());
		cv.put("institutionName", session.getInstitutionsName());
		cv.put("isOnline", session.getIsOnlne());
		cv.put("onlineType", session.getOnlineType());
		cv.put("deletelStatus", session.getDeletelStatus());
		cv.put("topMsg", session.getTopMsg());
		// Stored inverted: a session with notifications on writes 0 and one with notifications off
		// writes 1. fromCursor and isNotifyEnabled both read 0 as on.
		cv.put("newMsgNotify", session.isNewMsgNotify() ? 0 : 1);
		cv.put("frienddelstatus", session.getFriendDelStatus());
		cv.put("draftMsg", session.getDraftMsg());
		cv.put("isStranger", session.isStranger() ? 1 : 0);
		cv.put("isShieldMsg", session.isShieldMsg() ? 1 : 0);
		return cv;
	}

	/**
	 * 保存
	 */
	public static synchronized SessionHistory saveOrUpdate(SessionHistory session) {
		// A session is identified by the pair (userId, sessionType). If a row with that pair
		// exists, its stored state is merged into the passed object and written back. If not, a
		// new row is inserted.
		openWritable();
		String sql = "userId = ? and sessionType = ?";
		String[] selectionArgs = { session.getUserId() + "", session.getSessionType() + "" };
		// The getX indexes below follow this projection order: 0 _id, 1 unreadMsg, 2 creatTime, 3
		// newMsgNotify, 4 topMsg, 5 userName, 6 avatar, 7 modifyTime, 8 msgContent, 9 isStranger,
		// 10 isShieldMsg, 11 deletelStatus. Reordering the array shifts every index.
		Cursor cursor = database
				.query("session_istory", new String[] { "_id", "unreadMsg", "creatTime", "newMsgNotify",
						"topMsg", "userName", "avatar", "modifyTime", "msgContent", "isStranger", "isShieldMsg",
						"deletelStatus" }, sql, selectionArgs, null, null, null);
		// If several rows share the pair, only the first row returned is merged.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			long id = cursor.getLong(0);
			int unreadMsg = cursor.getInt(1);
			long creatTime = cursor.getLong(2);
			long dbModifyTime = cursor.getLong(7);
			String msgContent = cursor.getString(8);
			// The notify, top, stranger and shield settings are taken from the stored row and
			// replace the caller's values, so a new message does not reset them.
			session.setNewMsgNotify(cursor.getInt(3) == 0);
			session.setTopMsg(cursor.getInt(4));
			session.setStranger(cursor.getInt(9) == 1);
			session.setShieldMsg(cursor.getInt(10) == 1);
			int deleteState = cursor.getInt(11);
			// For sessionType 2, the stored name and avatar replace the incoming ones.
			if(session.getSessionType()==2){
				session.setUserName(cursor.getString(5));
				session.setAvatar(cursor.getString(6));
			}
			cursor.close();
            /* 均已设置完毕，覆盖本地数据，更新sessionEntry数据 */
			session.setUnreadMsg(session.getUnreadMsg() + unreadMsg);
			// The creation time and _id of the existing row are kept, so creatTime stays the time
			// of the first insert.
			session.setCreatTime(creatTime);
			session.set_id(id);
			// The newer modifyTime wins, together with its text. With stored 200/"b" and incoming
			// 150/"a", the row keeps 200 and "b", so an older message that arrives late does not
			// replace the preview.
			if (dbModifyTime > session.getModifyTime()) {
				session.setModifyTime(dbModifyTime);
				session.setMsgContent(msgContent);
			}

			// Nothing is written only when the session is both shielded and a stranger. The merged
			// object is still returned in that case.
			if (!session.isShieldMsg() || !session.isStranger()) {
				// The update matches on sessionType and userId. It writes every mapped column, so
				// fields that were not merged above, such as deletelStatus and draftMsg, are
				// stored as the caller set them.
				updateRow(database, session);
			}
			closeDatabase();
		} else {
			// A new row uses the message's modifyTime as its creation time.
			session.setCreatTime(session.getModifyTime());
            /* 不存在， 则创建新的记录 */
            session.setStranger(false);
            // The stranger flag is reset above for every new row. For sessionType 6 it is set only
            // when RelationDB.isExist(userId, 4, 9, 5) returns null.
            if (session.getSessionType() == 6) {
                if(RelationDB.getInstance().isExist(session.getUserId(), 4, 9, 5) == null){
                    session.setStranger(true);
                }
            }
			ContentValues values = toContentValues(session);
			// SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value
			// becomes the session's _id.
			long insert = database.insert("session_istory", null, values);
			session.set_id(insert);
			cursor.close();
			closeDatabase();
		}

		return session;
	}

	/**
	 * 根据用户id和sessionType查询sessionEntry
	 */
	public static synchronized SessionHistory findByUserAndType(long userId, int sessionType) {
		// Returns null when no row matches. fromCursor looks columns up by name, so the schema
		// column list must include every column fromCursor reads.
		openReadable();
		String selection = "userId = ? and sessionType = ?";
		String[] selectionArgs = { userId + "", sessionType + "" };
		String[] columnNames = SessionHistorySchema.getColumnNames();
		Cursor cursor = database.query("session_istory", columnNames, selection, selectionArgs, null, null, null);
		SessionHistory session = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			session = fromCursor(cursor);
			cursor.close();
			closeDatabase();
		} else {
			cursor.close();
			closeDatabase();
		}
		return session;
	}

	/**
	 * 删除一条会话，标记为删除
	 */
	public static synchronized void markDeleted(long id) {
		// Soft delete: the row stays, so saveOrUpdate can still find it by (userId, sessionType),
		// while the listing queries that require deletelStatus = 0 skip it.
		openWritable();
		String sql = "update session_istory set deletelStatus = -1,unreadMsg = 0 where _id = " + id;
		database.execSQL(sql);
		closeDatabase();
	}

	/**
	 * 删除类型为4且userId小于70000000的会话
	 */
	public static synchronized void deleteUserSessions(){
		openWritable();
		String[] selectionArgs = {4+""};
		// Hard delete of matching rows. Only the sessionType is bound; the userId bound is written
		// into the SQL.
		database.execSQL("delete from session_istory where sessionType = ? and userId < 70000000",selectionArgs);
		closeDatabase();
	}


    /**
     * 获取未读消息
     */
    public static synchronized String getUnreadMsg(int useId) {
        // Returns "" when no visible row matches. Otherwise it returns the count as text, so 5
        // becomes "5". When the userId has several sessionTypes, only the first row returned is
        // read.
        String unReadMsg = "";

        openReadable();
        String sql = "select unreadMsg from session_istory where deletelStatus=0 and userId=" + useId;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            unReadMsg = cursor.getString(cursor.getColumnIndex("unreadMsg"));
        }
        cursor.close();
        closeDatabase();
        return unReadMsg;
    }

    /**
     * 获得对应类型的最后一条消息
     */
    public static synchronized String getLastMessageText(int deleteStatus, int sessionType) {
        // The query sorts by newest modifyTime and keeps one row, so moveToLast lands on that
        // single row. The result reads like "Ann:hi", or null when there is no row or its content
        // is null.
        String userName = null;
        String msgContent = null;
        openReadable();
        String sql = "select * from session_istory where deletelStatus="
                + deleteStatus + " and sessionType=" + sessionType + " order by modifyTime desc limit 0,1";
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToLast()) {
            userName = cursor.getString(cursor.getColumnIndex("userName"));
            msgContent = cursor.getString(cursor.getColumnIndex("msgContent"));
        }
        cursor.close();
        closeDatabase();
        return msgContent != null ? userName + ":" + msgContent : null;
    }

    /**
     * Updates every row with this userId and sessionType; does nothing when none match.
     */
    public static synchronized void updateFriendDelStatus(long userId, int sessionType, int delStatus) {
        openWritable();
        String sql = "update session_istory set frienddelstatus = " + delStatus + " where sessionType = "
                + sessionType + " and userId = " + userId;
        database.execSQL(sql);
        closeDatabase();
    }

    /**
     * Sets the friend status and the delete status in a single statement.
     */
    public static synchronized void updateDeleteAndFriendStatus(long userId, int sessionType, int delStatus, int delFriendStatus) {
        openWritable();
        String sql = "update session_istory set frienddelstatus = " + delFriendStatus + ",deletelStatus = " + delStatus
                + " where sessionType = " + sessionType + " and userId = " + userId;
        database.execSQL(sql);
        closeDatabase();
    }

    /**
     * Returns 0 when no row matches. The count check guards the read, so moveToFirst on an empty
     * cursor does no harm.
     */
    public static synchronized int getFriendDelStatus(long userId, int sessionType) {
        int delStatus = 0;
        openReadable();
        String sql = "select frienddelstatus from session_istory where userId = ? and sessionType = ?";
        String[] selectionArgs = {"" + userId, "" + sessionType};
        Cursor cursor = database.rawQuery(sql, selectionArgs);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            delStatus = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return delStatus;
    }

    /**
     * Sets the preview text only on the row with userId 0 and sessionType 18.
     */
    public static synchronized void updateGroupMsgContent(int delStatus, String msgContent) {
        openWritable();
        String sql = "update session_istory set msgContent = ? where userId = 0 and sessionType = 18";
        String[] args = {msgContent};
        database.execSQL(sql, args);
        closeDatabase();
    }

    /**
     * Returns true when at least one row with the session's (sessionType, userId) was updated. A
     * missing row is not inserted.
     */
    public static synchronized boolean updateSession(SessionHistory sessionHistory) {
        openWritable();
        boolean result = updateRow(database, sessionHistory);
        closeDatabase();
        return result;
    }

    /**
     * 清除未读标记
     */
    public static synchronized void clearUnread(long id) {
        openWritable();
        String sql = "update session_istory set unreadMsg = 0 where _id = ?";
        String[] selectionArgs = {id + ""};
        database.execSQL(sql, selectionArgs);
        closeDatabase();
    }

    /**
     * Saving a draft also sets the session's unread count to 0.
     */
    public static synchronized void updateDraft(long id, String draft) {
        openWritable();
        String sql = "update session_istory set unreadMsg = 0, draftMsg = ? where _id = ?";
        String[] args = {draft, id + ""};
        database.execSQL(sql, args);
        closeDatabase();
    }

    /**
     * Sets the unread count to 0 on every row of sessionType 18.
     */
    public static synchronized void clearUnreadSessions() {
        openWritable();
        String sql = "update session_istory set unreadMsg = 0 where sessionType = ?";
        String[] args = {"18"};
        database.execSQL(sql, args);
        closeDatabase();
    }

    /**
     * Does not open or close anything: it uses the db passed in, which must be open and writable.
     * Returns true when the update count is not 0. If several rows share the pair, all of them are
     * overwritten.
     */
    public static synchronized boolean updateRow(SQLiteDatabase db, SessionHistory session) {
        String where = "sessionType = ? and userId = ?";
        String[] whereArgs = {session.getSessionType() + "", session.getUserId() + ""};
        long result = db.update("session_istory", toContentValues(session), where, whereArgs);
        return result != 0;
    }

    public static synchronized void updateAvatarAndName(long id, String avatar, String userName) {
        openWritable();
        String sql = "update session_istory set avatar = ? , userName = ? where _id = " + id;
        String[] selectionArgs = {avatar, userName};
        database.execSQL(sql, selectionArgs);
        closeDatabase();
    }

    public static synchronized void updateUserName(int sessionType, long userId, String userName) {
        openWritable();
        String sql = "update session_istory set userName = ? where userId = " + userId + " and sessionType = "
                + sessionType;
        String[] selectionArgs = {userName};
        database.execSQL(sql, selectionArgs);
        closeDatabase();
    }

    public static synchronized void updateAvatar(long userId, int sessionType, String avatar) {
        openWritable();
        String sql = "update session_istory set avatar = ?  where userId = ? and sessionType = ?";
        String[] args = {avatar, userId + "", sessionType + ""};
        database.execSQL(sql, args);
        closeDatabase();
    }

    /**
     * Stores the int as given; fromCursor and isStranger treat only 1 as a stranger.
     */
    public static synchronized void updateStranger(long userId, int sessionType, int isStranger) {
        openWritable();
        String sql = "update session_istory set isStranger = ?  where userId = ? and sessionType = ?";
        String[] args = {isStranger + "", userId + "", sessionType + ""};
        database.execSQL(sql, args);
        closeDatabase();
    }

    /**
     * 删除对应的某条会话
     */
    public static synchronized boolean deleteSession(long userId, int sessionType) {
        // The row is read first to get its _id, which is gone after the delete. findByUserAndType
        // opens and closes its own connection, so it must finish before openWritable here. Chat
        // messages are deleted only when the row was found, after this database is closed.
        SessionHistory session = findByUserAndType(userId, sessionType);
        openWritable();
        String whereClause = "userId = ? and sessionType = ?";
        String[] whereArgs = {userId + "", sessionType + ""};
        long result = database.delete("session_istory", whereClause, whereArgs);
        closeDatabase();
        if (session != null) {
            MessageDao.deleteSessionMessages(session.get_id());//删除该会话下所有的聊天记录
        }
        return result != 0;
    }

    /**
     * Uses the same soft-delete value, -1, as markDeleted, but finds the row by user and type and
     * leaves unreadMsg as it is.
     */
    public static synchronized void updateDeleteStatus(int userId, int sessionType) {
        openWritable();
        String sql = "update session_istory set deletelStatus = ? where userId = ? and sessionType = ?";
        String[] args = {"-1", userId + "", sessionType + ""};
        database.execSQL(sql, args);
        closeDatabase();
    }

    /**
     * 分页查出最新的会话
     */
    public static synchronized List<SessionHistory> listRecentSessions(long lastId, int pageSize) {
        // Keyset paging. lastId -1 asks for the first page; any other value is the _id of the last
        // row already shown.
        List<SessionHistory> sessions = new ArrayList<SessionHistory>();
        openReadable();
        String sql = "";
        Cursor cursor = null;
        if (lastId == -1) {
            // Pinned rows come first (higher topMsg), then newer modifyTime, then higher _id. _id
            // breaks ties, so every row has exactly one place in the order.
            sql = "select * from session_istory where deletelStatus = 0 and sessionType != 16"
                    + " order by topMsg desc , modifyTime desc , _id desc limit 0,?";
            String[] args = {pageSize + ""};
            cursor = database.rawQuery(sql, args);
        } else {
            // The next page starts after the row lastId in the listing's own order.
            sql = "select s.* from session_istory s, session_istory l where l._id = ? and s.deletelStatus = 0"
                    + " and s.sessionType != 16 and (s.topMsg < l.topMsg or s.topMsg = l.topMsg"
                    + " and (s.modifyTime < l.modifyTime or s.modifyTime = l.modifyTime and s._id < l._id))"
                    + " order by s.topMsg desc , s.modifyTime desc , s._id desc limit 0,?";
            // With an anchor row of (top 0, time 100, id 7), a row (0,100,5) comes after it and is
            // included, while (0,100,9) and (1,50,2) come before it and are left out. An unknown
            // lastId matches no anchor row, so the page is empty.
            String[] args = {lastId + "", pageSize + ""};
            cursor = database.rawQuery(sql, args);
        }
        // A new cursor sits before the first row, so moveToNext visits every row.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                sessions.add(fromCursor(cursor));
            }
        }
        cursor.close();
        closeDatabase();
        return sessions;
    }

    /**
     * 按会话类型查询会话列表
     */
    public static synchronized List<SessionHistory> listSessionsByType(int contactType) {
        // Returns every visible row of one type without paging. There is no _id tie-break, so rows
        // with equal topMsg and modifyTime have no fixed order.
        List<SessionHistory> sessions = new ArrayList<SessionHistory>();
        openReadable();
        String sql = "select * from session_istory where deletelStatus = 0 and sessionType = " + contactType
                + " order by topMsg desc , modifyTime desc";

        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                sessions.add(fromCursor(cursor));
            }
        }
        cursor.close();
        closeDatabase();
        return sessions;
    }

    /**
     * 查询所有的未读消息数目
     */
    public static synchronized int getTotalUnreadCount() {
        // Counts only visible rows, leaves out types 16 and 18, and counts only sessions with
        // notifications on (stored 0). The aggregate always returns one row.
        openReadable();
        String sql = "select sum(unreadMsg) from session_istory where deletelStatus = 0"
                + " and sessionType not in (16 , 18)"
                + " and newMsgNotify = 0";
        Cursor cursor = database.rawQuery(sql, null);
        int count = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return count;
    }

    /**
     * 获取某个会话中的未读消息数目
     *
     * @param isFilterNewMsg 为false时只统计开启新消息提示的会话
     */
    public static synchronized int getUnreadCount(long id, boolean isFilterNewMsg) {
        // When isFilterNewMsg is false, a muted session (newMsgNotify 1) matches no row, so the
        // method returns 0 even if that session has unread messages.
        openReadable();
        String sql = "select unreadMsg from session_istory where _id = " + id;
        if (!isFilterNewMsg) {
            sql += " and newMsgNotify = 0";
        }

        Cursor cursor = database.rawQuery(sql, null);
        int count = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return count;
    }

    /**
     * 清空所有数据
     */
    public static synchronized void clearAll() {
        // Removes every session row. Chat messages are not touched here, unlike in deleteSession.
        openWritable();
        database.delete("session_istory", null, null);
        closeDatabase();
    }
    /**
     * Finds the row by _id, sets its delete status, time, preview and draft, and sets unread to 0.
     */
    public static synchronized void updateSessionState(int delStatus,long modifyTime,long sessionId,String msgString,String draftMsg) {
        openWritable();
        String sql = "update session_istory set deletelStatus = " + delStatus
                + " , modifyTime = " + modifyTime
                + " , unreadMsg = 0 ,msgContent = ?,draftMsg = ?"
                + " where _id = " + sessionId;
        String[] selectionArgs = {msgString, draftMsg};
        database.execSQL(sql, selectionArgs);
        closeDatabase();
    }
    /**
     * Applies the same kind of change as updateSessionState to every row of sessionType 18, but
     * leaves the draft as it is.
     */
    public static synchronized void updateSessionContent(int delStatus, long modifyTime, String msgString) {
        openWritable();
        String sql = "update session_istory set deletelStatus = " + delStatus
                + " , modifyTime = " + modifyTime
                + " , unreadMsg = 0 ,msgContent = ?"
                + " where sessionType = 18";
        String[] selectionArgs = {msgString};
        database.execSQL(sql, selectionArgs);
        closeDatabase();
    }

    public static synchronized void updateDeleteStatusById(int delStatus, long sessionId) {
        openWritable();
        String sql = "update session_istory set deletelStatus = " + delStatus
                + " where _id = " + sessionId;
        database.execSQL(sql);
        closeDatabase();
    }

    /**
     * Pins a session by giving it one more than the highest topMsg in the table, so the most
     * recently pinned session lists first. A max of 3 gives 4; a max of 0 or less gives 1.
     * setTopMsg runs on the handle opened here.
     */
    public static synchronized void moveToTop(final long id) {
        openWritable();
        String sql = "select max(topMsg) from session_istory";
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int maxTop = cursor.getInt(0);
            cursor.close();
            if (maxTop <= 0) {
                setTopMsg(1, id);
            } else {
                setTopMsg(maxTop + 1, id);
            }
        }
        closeDatabase();
    }

    /**
     * A value of 0 unpins the session; isTop treats only values above 0 as pinned.
     */
    public static synchronized void clearTop(final long id) {
        openWritable();
        setTopMsg(0, id);
        closeDatabase();
    }

    /**
     * Sets the preview to an empty string and contentType to 0. The row keeps its time and its
     * place in the list.
     */
    public static synchronized void clearMessageContent(long id) {
        openWritable();
        String sql = "update session_istory set msgContent = ? , contentType = 0 where _id = " + id;
        String[] selectionArgs = {""};
        database.execSQL(sql, selectionArgs);
        closeDatabase();
    }

    /**
     * A stored 0 means notifications are on. A missing row also returns true, because enabled
     * starts at 0.
     */
    public static synchronized boolean isNotifyEnabled(long id) {
        openReadable();
        String sql = "select newMsgNotify from session_istory where _id = " + id;
        Cursor cursor = database.rawQuery(sql, null);
        int enabled = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            enabled = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return (enabled == 0);
    }
    /**
     * A missing row returns false.
     */
    public static synchronized boolean isTop(long id) {
        openReadable();
        String sql = "select topMsg from session_istory where _id = " + id;
        Cursor cursor = database.rawQuery(sql, null);
        int top = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            top = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return (top > 0);
    }
    /**
     * Only a stored 1 counts as shielded; a missing row returns false.
     */
    public static synchronized boolean isShieldMsg(long id) {
        openReadable();
        String sql = "select isShieldMsg from session_istory where _id = " + id;
        Cursor cursor = database.rawQuery(sql, null);
        int top = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            top = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return (top == 1);
    }
    /**
     * Only a stored 1 counts as a stranger; a missing row returns false.
     */
    public static synchronized boolean isStranger(long id) {
        openReadable();
        String sql = "select isStranger from session_istory where _id = " + id;
        Cursor cursor = database.rawQuery(sql, null);
        int top = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            top = cursor.getInt(0);
        }
        cursor.close();
        closeDatabase();
        return (top == 1);
    }
    /**
     * Returns true when a row has this id, whatever its flags.
     */
    public static synchronized boolean exists(long id) {
        openReadable();
        Cursor cursor = database.rawQuery("select _id from session_istory where _id = ?", new String[] {id + ""});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        closeDatabase();
        return exists;
    }
    /**
     * Stored inverted: true writes 0 and false writes 1.
     */
    public static synchronized void setNewMsgNotify(long id, boolean value) {
        openWritable();
        String sql = "update session_istory set newMsgNotify = " + (value ? 0 : 1) + " where _id = " + id;
        database.execSQL(sql);
        closeDatabase();
    }
    public static synchronized void setShieldMsg(long id, boolean value) {
        openWritable();
        String sql = "update session_istory set isShieldMsg = " + (value ? 1 : 0) + " where _id = " + id;
        database.execSQL(sql);
        closeDatabase();
    }
    /* 调用方需已打开可写数据库 */
    private static synchronized void setTopMsg(int top, long id) {
        // Opens and closes nothing. Callers already hold the class lock and an open writable
        // handle, and the lock can be taken again by the same thread.
        String sql = "update session_istory set topMsg = " + top + " where " + " _id = " + id;
        database.execSQL(sql);
    }

    /**
     * Reads each column by name, so it works with "select *" in any column order. The cursor must
     * already be on a row.
     */
    private static synchronized SessionHistory fromCursor(Cursor cursor) {
        SessionHistory sessionEntry = new SessionHistory();
        sessionEntry.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
        sessionEntry.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
        sessionEntry.setContentType(cursor.getInt(cursor.getColumnIndex("contentType")));
        sessionEntry.setCreatTime(cursor.getLong(cursor.getColumnIndex("creatTime")));
        sessionEntry.setModifyTime(cursor.getLong(cursor.getColumnIndex("modifyTime")));
        sessionEntry.setMsgContent(cursor.getString(cursor.getColumnIndex("msgContent")));
        sessionEntry.setMsgType(cursor.getInt(cursor.getColumnIndex("msgType")));
        sessionEntry.setSessionType(cursor.getInt(cursor.getColumnIndex("sessionType")));
        sessionEntry.setUnreadMsg(cursor.getInt(cursor.getColumnIndex("unreadMsg")));
        sessionEntry.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        sessionEntry.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
        sessionEntry.setInstitutionsId(cursor.getInt(cursor.getColumnIndex("institutionId")));
        sessionEntry.setInstitutionsName(cursor.getString(cursor.getColumnIndex("institutionName")));
        sessionEntry.setIsOnlne(cursor.getInt(cursor.getColumnIndex("isOnline")));
        sessionEntry.setOnlineType(cursor.getInt(cursor.getColumnIndex("onlineType")));
        sessionEntry.setDeletelStatus(cursor.getInt(cursor.getColumnIndex("deletelStatus")));
        sessionEntry.setTopMsg(cursor.getInt(cursor.getColumnIndex("topMsg")));
        // Turns the stored values back into booleans: 0 means notifications are on, and only 1
        // means stranger or shielded.
        sessionEntry.setNewMsgNotify(cursor.getInt(cursor.getColumnIndex("newMsgNotify")) == 0);
        sessionEntry.setFriendDelStatus(cursor.getInt(cursor.getColumnIndex("frienddelstatus")));
        sessionEntry.setDraftMsg(cursor.getString(cursor.getColumnIndex("draftMsg")));
        sessionEntry.setStranger(cursor.getInt(cursor.getColumnIndex("isStranger")) == 1);
        sessionEntry.setShieldMsg(cursor.getInt(cursor.getColumnIndex("isShieldMsg")) == 1);
        return sessionEntry;
    }

	/**
	 * 查询有聊天记录的会话
	 */
	public static synchronized List<SessionHistory> listSessionsWithMessages(
			String keyword) {
		// Maps each found message to its session id. If several results share a session, the last
		// one in the list wins.
		List<MessageData> msgList = MessageDao.searchDescriptions(keyword);
		Map<Long, MessageData> msgSessionsMap = new HashMap<Long, MessageData>();
		for (MessageData msgData : msgList) {
			msgSessionsMap.put(msgData.getSessionID(), msgData);
		}

		List<SessionHistory> sessions = new ArrayList<SessionHistory>();
		openReadable();
		String sessionIds = "";
		// Builds the id list for the IN clause: ids 3 and 8 give "3, 8".
		for (int i = 0; i < msgList.size(); i++) {
			sessionIds += msgList.get(i).getSessionID();
			if (i < (msgList.size() - 1))
				sessionIds += ", ";
		}
		// Rows are sorted by the session's stored modifyTime. fromCursorWithMessage changes
		// modifyTime afterwards, so the returned order does not follow the matched message times.
		String sql = "select * from session_istory"
				+ " where deletelStatus = 0 and _id in (" + sessionIds + ")"
				+ " order by modifyTime desc";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				SessionHistory session = fromCursorWithMessage(cursor,
						msgSessionsMap);
				sessions.add(session);
			}
		}
		cursor.close();
		closeDatabase();
		return sessions;
	}

	/**
	 * Lays the search result over the session: the preview becomes the match description,
	 * modifyTime becomes the message's creation time, and searchCount is copied. With 3 matches
	 * the preview becomes "3条相关聊天记录".
	 */
	private static synchronized SessionHistory fromCursorWithMessage(
			Cursor cursor, Map<Long, MessageData> map) {
		SessionHistory session = fromCursor(cursor);
		MessageData messageData = map.get(session.get_id());
		if (messageData != null) {
			String description = messageData.getDescription();
			int searchCount = messageData.getSearchCount();
			session.setSearchCount(searchCount);
			session.setMsgContent(description);
			session.setModifyTime(messageData.getCreatTime());
			if (searchCount > 1) {
				session.setMsgContent(searchCount + "条相关聊天记录");
			}
		}
		return session;
	}

	/**
	 * Drops both references without closing them and without taking the class lock. The next open
	 * builds a new helper from the current context.
	 */
	public static void release() {
		database = null;
		dbHelper = null;
	}
}
