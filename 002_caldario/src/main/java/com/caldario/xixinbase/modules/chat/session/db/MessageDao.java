/*
 * Stores chat messages in the SQLite table message_date_table and reads them back as MessageData,
 * through static methods that share one helper and one database handle. Every public query or
 * write takes the lock on the string literal "SYNC_TAG", opens the database, runs its statement
 * and closes the database again before leaving the lock, so no handle stays open between calls.
 * setContext must run before the first call, because the helper is built lazily from that context.
 * Full rows become objects through cursorToMessage, and search results through two readers that
 * read columns by position.
 */
package com.caldario.xixinbase.modules.chat.session.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.xixinbase.modules.chat.db.helper.MessageDataDbHelper;
import com.caldario.xixinbase.modules.chat.db.table.MessageColumns;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.MessageUtil;
import com.caldario.xixinbase.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class MessageDao
{

	/**
	 * Holds the handle of the current call only: each open replaces it and each locked block
	 * closes it before returning.
	 */
	static SQLiteDatabase database;
	/**
	 * Built on the first open and kept across closeDatabase calls; only resetDatabase drops it, so
	 * a later setContext takes effect only after a reset.
	 */
	private static MessageDataDbHelper dbHelper;
	private static Context context;
	
	public static void setContext(Context context)
	{
		MessageDao.context = context;
	}

	/**
	 * Does not lock by itself; every caller here wraps it, its statement and closeDatabase in one
	 * synchronized block.
	 */
	static void openWritableDatabase()
	{
		if (dbHelper == null)
		{
			dbHelper = new MessageDataDbHelper(context);
		}
		database = dbHelper.getWritableDatabase();
	}

	private static void openReadableDatabase()
	{
		if (dbHelper == null)
		{
			dbHelper = new MessageDataDbHelper(context);
		}
		database = dbHelper.getReadableDatabase();
	}

	/**
	 * Closes the handle and the helper, but the helper object stays referenced and is reopened by
	 * the next open call.
	 */
	static void closeDatabase()
	{
		database.close();
		dbHelper.close();
	}

	/**
	 * Builds the column map for insert and update. _id is left out, so an insert gets a new row id
	 * and an update never changes it. Some column names differ from the getters: getErrMsg goes to
	 * errorMsg, getMachineRoomIp to machineRoom and getUrl to msgContent.
	 */
	private static ContentValues toContentValues(MessageData msg)
	{
		ContentValues values = new ContentValues();

		values.put("msgID", msg.getMsgID());
		values.put("sessionID", msg.getSessionID());
		values.put("contentType", msg.getContentType());
		values.put("creatTime", msg.getCreatTime());
		values.put("userId", msg.getUserId());
		values.put("userName", msg.getUserName());
		values.put("avatar", msg.getAvatar());
		values.put("msgSendStatus", msg.getMsgSendStatus());
		values.put("reserve", msg.getReserve());
		values.put("isRead", msg.getIsRead());
		values.put("errorMsg", msg.getErrMsg());
		values.put("errorType", msg.getErrorType());
		values.put("machineRoom", msg.getMachineRoomIp());
		values.put("msgType", msg.getMsgType());
		values.put("msgByteContent", msg.getMsgBytesContent());
		values.put("title", msg.getTitle());
		values.put("source", msg.getSource());
		values.put("description", msg.getDescription());
		values.put("msgContent", msg.getUrl());

		return values;
	}

	/**
	 * Reads one full row by column name into a new MessageData. The msgByteContent blob is
	 * attached before MessageUtil.fillMsgContent runs and detached right after, so the returned
	 * object does not carry the blob.
	 */
	private static MessageData cursorToMessage(Cursor cursor)
	{
		MessageData msg = new MessageData();
		msg.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
		msg.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
		msg.setContentType(cursor.getInt(cursor.getColumnIndex("contentType")));
		msg.setCreatTime(cursor.getLong(cursor.getColumnIndex("creatTime")));
		msg.setMsgID(cursor.getString(cursor.getColumnIndex("msgID")));
		msg.setMsgSendStatus(cursor.getInt(cursor
				.getColumnIndex("msgSendStatus")));
		msg.setReserve(cursor.getString(cursor.getColumnIndex("reserve")));
		msg.setSessionID(cursor.getInt(cursor.getColumnIndex("sessionID")));
		msg.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
		msg.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
		msg.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")));
		msg.setErrMsg(cursor.getString(cursor.getColumnIndex("errorMsg")));
		msg.setErrorType(cursor.getInt(cursor.getColumnIndex("errorType")));
		msg.setMachineRoomIp(cursor.getString(cursor
				.getColumnIndex("machineRoom")));
		msg.setMsgType(cursor.getInt(cursor.getColumnIndex("msgType")));
		msg.setMsgBytesContent(cursor.getBlob(cursor
				.getColumnIndex("msgByteContent")));
		// url is filled from msgContent only for contentType 1; for any other type it stays unset
		// here.
		if (msg.getContentType() == 1)
		{
			msg.setUrl(cursor.getString(cursor.getColumnIndex("msgContent")));
		}
		MessageUtil.fillMsgContent(msg, true);
		msg.setMsgBytesContent(null);
		msg.setDescription(cursor.getString(cursor.getColumnIndex("description")));
		msg.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		msg.setSource(cursor.getString(cursor.getColumnIndex("source")));
		MessageUtil.restoreContentFromCursor(msg, cursor);

		return msg;
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public static long insertMessage(MessageData item)
	{
		// String literals are interned, so every block in this class locks the same object, and
		// the open, statement and close steps of two calls never interleave on the shared handle.
		synchronized ("SYNC_TAG")
		{
			openWritableDatabase();
			ContentValues values = toContentValues(item);
			long id = database.insert("message_date_table", null, values);
			closeDatabase();
			return id;
		}
	}

	/**
	 * Pages are 1-based and ordered by _id ascending; the offset is (page - 1) * limit, so page 3
	 * with limit 20 skips 40 rows and returns rows 41 to 60. An empty page is returned as null,
	 * not as an empty list.
	 */
	public static List<MessageData> getMessagePage(long sessionId, int page,
			int limit)
	{
		List<MessageData> messageDataList = new ArrayList<MessageData>();
		synchronized ("SYNC_TAG")
		{
			openReadableDatabase();
			Cursor cursor = database
					.rawQuery(
							"select * from message_date_table where sessionID = ? order by _id asc limit ? , ?",
							new String[] { sessionId + "",
									((page - 1) * limit) + "", limit + "" });
			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					MessageData msg = cursorToMessage(cursor);
					messageDataList.add(msg);
				}
			}
			cursor.close();
			closeDatabase();
		}

		return messageDataList.isEmpty() ? null : messageDataList;
	}

	/**
	 * Picks the row with the highest _id in the session; with no rows the caller gets a blank
	 * MessageData, never null.
	 */
	public static MessageData getLatestMessage(long sessionId)
	{
		MessageData messageDataList = new MessageData();
		synchronized ("SYNC_TAG")
		{
			openReadableDatabase();
			Cursor cursor = database
					.rawQuery(
							"select * from message_date_table where sessionID = ? order by _id desc limit 0 , 1",
							new String[] { sessionId + "" });
			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					MessageData msg = cursorToMessage(cursor);
					messageDataList = msg;
				}
			}
			cursor.close();
			closeDatabase();
		}
		return messageDataList;
	}

	/**
	 * time -1 removes the time bound and takes the newest limit rows. Otherwise, older selects
	 * rows with creatTime strictly below time and !older selects rows strictly above it; rows with
	 * equal creatTime are ordered by _id.
	 */
	public static List<MessageData> getMessagesByTime(long sessionId,
			long time, int limit, boolean older)
	{

		List<MessageData> messageDataList = new ArrayList<MessageData>();
		synchronized ("SYNC_TAG")
		{
			openReadableDatabase();
			Cursor cursor = null;
			if (time == -1)
			{
				cursor = database
						.rawQuery(
								"select * from message_date_table where sessionID = ? order by creatTime desc , _id desc limit 0,?",
								new String[] { sessionId + "", limit + "" });
			}
			else
			{
				if (older)
				{
					cursor = database
							.rawQuery(
									"select * from message_date_table where sessionID = ? and creatTime < ? order by creatTime desc , _id desc limit 0,?",
									new String[] { sessionId + "", time + "",
											limit + "" });
				}
				else
				{
					cursor = database
							.rawQuery(
									"select * from message_date_table where sessionID = ? and creatTime > ? order by creatTime asc , _id asc limit 0,?",
									new String[] { sessionId + "", time + "",
											limit + "" });
				}
			}
			if (cursor != null && cursor.getCount() > 0)
			{
				// Older rows are queried newest first so that the limit keeps the rows nearest to
				// time, then read from last to first so the list runs oldest first. Example: limit
				// 3, time 100 and rows at 70, 80, 90 and 95 give the query order 95, 90, 80 and
				// the list 80, 90, 95. When time is -1 and older is false, the list keeps the
				// query's newest-first order.
				if (older)
				{
					cursor.moveToLast();
					MessageData mdata = cursorToMessage(cursor);
					messageDataList.add(mdata);
					while (cursor.moveToPrevious())
					{
						MessageData msg = cursorToMessage(cursor);
						messageDataList.add(msg);
					}
				}
				else
				{
					while (cursor.moveToNext())
					{
						MessageData msg = cursorToMessage(cursor);
						messageDataList.add(msg);
					}
				}
			}
			cursor.close();
			closeDatabase();

		}
		return messageDataList;
	}

	/**
	 * 
	 * 方法描述：获取time时间及之前的最多limit条聊天记录
	 */
	public static List<MessageData> getMessagesBeforeTime(long sessionId,
			long time, int limit)
	{
		List<MessageData> messageDataList = new ArrayList<MessageData>();
		synchronized ("SYNC_TAG")
		{
			openReadableDatabase();
			// The bound here is inclusive (creatTime <= time), unlike the older branch of
			// getMessagesByTime, so a message stamped exactly at time is included.
			Cursor cursor = database
					.rawQuery(
							"select * from message_date_table where sessionID = ? and creatTime <= ? order by creatTime desc , _id desc limit 0,?",
							new String[] { sessionId + "", time + "",
									limit + "" });
			if (cursor != null && cursor.getCount() > 0)
			{
				// Same reversal as in getMessagesByTime: the newest limit rows at or before time
				// come back oldest first.
				cursor.moveToLast();
				MessageData mdata = cursorToMessage(cursor);
				messageDataList.add(mdata);
				while (cursor.moveToPrevious())
				{
					MessageData msg = cursorToMessage(cursor);
					messageDataList.add(msg);
				}
			}
			cursor.close();
			closeDatabase();

		}
		return messageDataList;

	}

	/**
	 * 
	 * 方法描述：获取time时间之后的最多limit条聊天记录
	 * 
	 */
	public static List<MessageData> getMessagesAfterTime(long sessionId,
			long time, int limit)
	{
		List<MessageData> messageDataList = new ArrayList<MessageData>();
		synchronized ("SYNC_TAG")
		{
			openReadableDatabase();
			// The bound is strict, so a message stamped exactly at time is left out. The ascending
			// order already keeps the rows closest after time, so no reversal is needed.
			Cursor cursor = database
					.rawQuery(
							"select * from message_date_table where sessionID = ? and creatTime > ? order by creatTime asc , _id asc limit 0,?",
							new String[] { sessionId + "", time + "",
									limit + "" });
			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					MessageData msg = cursorToMessage(cursor);
					messageDataList.add(msg);
				}
			}
			cursor.close();
			closeDatabase();
		}
		return messageDataList;
	}

	/**
	 * Fetches the session's rows and returns the cursor's row count.
	 */
	public static int countSessionMessages(long sessionID)
	{
		synchronized ("SYNC_TAG")
		{
			openWritableDatabase();
			Cursor cursor = database.query("message_date_table",
					MessageColumns.getColumns(), "sessionID=?",
					new String[] { String.valueOf(sessionID) }, null, null,
					"_id");
			int sessionCount = 0;
			if (cursor != null)
			{
				sessionCount = cursor.getCount();
			}
			cursor.close();
			closeDatabase();
			return sessionCount;
		}
	}

	/**
	 * Counts rows whose msgID equals msgId, so a result above 1 means the same id was stored more
	 * than once.
	 */
	public static int countMessagesById(String msgId)
	{
		synchronized ("SYNC_TAG")
		{
			openWritableDatabase();
			Cursor cursor = database.query("message_date_table",
					MessageColumns.getColumns(), "msgID=?",
					new String[] { String.valueOf(msgId) }, null, null, "_id");
			int sessionCount = 0;
			if (cursor != null)
			{
				sessionCount = cursor.getCount();
			}
			cursor.close();
			closeDatabase();
			return sessionCount;
		}
	}

	/**
	 * Returns true when the delete removed at least one row with this _id, and false when no row
	 * matched.
	 */
	public static boolean deleteMessage(long _id)
	{
		synchronized ("SYNC_TAG")
		{
			boolean deleted = false;
			openWritableDatabase();
			if (database.delete("message_date_table", "_id = ?", new String[] { _id
					+ "" }) != 0)
			{
				deleted = true;
			}
			closeDatabase();
			return deleted;
		}
	}

	public static void deleteSessionMessages(long sessionId)
	{
		synchronized ("SYNC_TAG")
		{
			openWritableDatabase();
			database.delete("message_date_table", "sessionID = ?",
					new String[] { sessionId + "" });
			closeDatabase();
		}
	}

	/**
	 * Holds the class monitor as well as the string lock. The row is matched by _id, so the item
	 * must come from this table. The content is re-encoded into the blob with
	 * MessageUtil.getContentBytes before the values are built, so msgByteContent matches the
	 * current content; the blob is then cleared on the item. Returns false when no row has that
	 * _id.
	 */
	public synchronized static boolean updateMessage(MessageData item)
	{
		synchronized ("SYNC_TAG")
		{
			boolean updated = true;
			openWritableDatabase();
			item.setMsgBytesContent(MessageUtil.getContentBytes(item, true));
			int affectCount = database.update("message_date_table",
					toContentValues(item), "_id = ?",
					new String[] { item.get_id() + "" });
			if (affectCount <= 0)
			{
				updated = false;
			}
			item.setMsgBytesContent(null);
			closeDatabase();
			return updated;
		}
	}

	/**
	 * Changes msgSendStatus 3 to -1 on every matching row of every session in one statement.
	 */
	public static void markFailedSendStatus()
	{
		synchronized ("SYNC_TAG")
		{
			openWritableDatabase();
			database.execSQL("update message_date_table set msgSendStatus = -1 where msgSendStatus = 3");
			closeDatabase();
		}
	}

	/**
	 * Writes the new name and avatar path onto every stored message of that userId, so older
	 * messages show the same values as new ones.
	 */
	public static void updateUserInfo(int userId, String userName,
			String avatarPath)
	{
		synchronized ("SYNC_TAG")
		{
			openWritableDatabase();
			database.execSQL(
					"update message_date_table set userName = ? , avatar = ?  where userId = ?",
					new String[] { userName, avatarPath, userId + "" });
			closeDatabase();
		}
	}

	/**
	 * Does no database work itself: it wraps the arguments in a MessageUpdateTask and hands it to
	 * the shared TaskExecutor, so this method neither takes the lock nor waits for the task.
	 */
	public static void postMessageTask(long id, long sessionId, int task,
			long createTime)
	{
		TaskExecutor.getInstance().execute(
				new MessageUpdateTask(task, createTime, id, sessionId), 5);
	}

	/**
	 * A null where clause makes the delete remove every row of the table, across all sessions.
	 */
	public synchronized static void clearMessages()
	{
		synchronized ("SYNC_TAG")
		{
			openWritableDatabase();
			database.delete("message_date_table", null, null);
			closeDatabase();
		}
	}

	/**
	 * Returns one entry per session whose messages have a description containing text; rows with
	 * msgType 0 are skipped, and count(*) gives the number of matches in that session. description
	 * and creatTime are bare columns in a grouped query, so SQLite takes them from one of the
	 * session's matching rows. text is placed inside LIKE wildcards, so any % or _ in it also acts
	 * as a wildcard.
	 */
	public synchronized static List<MessageData> searchDescriptions(String text)
	{
		List<MessageData> sessions = new ArrayList<MessageData>();
		synchronized ("SYNC_TAG")
		{
			openReadableDatabase();
			String sql = "select sessionID, count(*), description, creatTime from message_date_table where description like ? and msgType != 0 group by sessionID";
			Cursor cursor = database.rawQuery(sql, new String[] { "%" + text
					+ "%" });
			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					MessageData record = cursorToSearchMessage(cursor);
					sessions.add(record);
				}
			}
			cursor.close();
			closeDatabase();
		}
		return sessions;
	}

	public synchronized static List<MessageData> searchSessionDescriptions(
			long sessionId, String text)
	{
		List<MessageData> sessions = new ArrayList<MessageData>();
		synchronized ("SYNC_TAG")
		{
			openReadableDatabase();
			String sql = "select _id, sessionID, description, creatTime from message_date_table where description like ? and msgType != 0 and sessionID="
					+ sessionId
					+ " order by creatTime desc";
			Cursor cursor = database.rawQuery(sql, new String[] { "%" + text
					+ "%" });
			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					MessageData record = cursorToSessionSummary(cursor);
					sessions.add(record);
				}
			}
			cursor.close();
			closeDatabase();
		}
		return sessions;
	}

	/**
	 * Reads columns by position, so the indexes must follow the select list of
	 * searchSessionDescriptions: _id, sessionID, description, creatTime.
	 */
	private static synchronized MessageData cursorToSessionSummary(
			Cursor cursor)
	{
		MessageData msg = new MessageData();
		msg.set_id(cursor.getLong(0));
		msg.setSessionID(cursor.getLong(1));
		msg.setDescription(cursor.getString(2));
		msg.setCreatTime(cursor.getLong(3));

		return msg;
	}

	/**
	 * Positions follow the select list of searchDescriptions; position 1 is the count(*) of
	 * matches, stored as the search count.
	 */
	private static synchronized MessageData cursorToSearchMessage(Cursor cursor)
	{
		MessageData msg = new MessageData();
		msg.setSessionID(cursor.getLong(0));
		msg.setSearchCount(cursor.getInt(1));
		msg.setDescription(cursor.getString(2));
		msg.setCreatTime(cursor.getLong(3));

		return msg;
	}

	/**
	 * Drops both references without closing them; the next open builds a new helper from the
	 * context set at that time.
	 */
	public static void resetDatabase()
	{
		database = null;
		dbHelper = null;
	}
}
