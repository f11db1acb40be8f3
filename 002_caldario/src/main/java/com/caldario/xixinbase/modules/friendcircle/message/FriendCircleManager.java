package com.caldario.xixinbase.modules.friendcircle.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.db.NewMsgDbHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the pushed news about the user's posts (praises and comments) and the posts they belong
 * to, in the NewMsgDbHelper tables. A row with isRead 1 is still unread.
 */
public final class FriendCircleManager {
	private static final String TAG = FriendCircleManager.class.getSimpleName();
	private static final String CHILD_TABLE = "fc_child_new_msg_table";
	private static final String MAIN_TABLE = "fc_main_new_msg_table";

	private static Context context;
	private static FriendCircleManager instance;

	private FriendCircleManager() {
	}

	public static void setContext(Context appContext) {
		context = appContext;
	}

	public static synchronized FriendCircleManager getInstance() {
		if (instance == null) {
			instance = new FriendCircleManager();
		}
		return instance;
	}

	private SQLiteDatabase db() {
		return NewMsgDbHelper.getInstance(context).getWritableDatabase();
	}

	/** Stores a praise or comment as unread; returns its row id, or -1 when it was not stored. */
	public synchronized long insertMsg(FriendGroupMsg msg) {
		ContentValues values = new ContentValues();
		values.put("msg_id", msg.getMessageID());
		values.put("post_time", String.valueOf(msg.getTime()));
		values.put("userid", String.valueOf(msg.getUserID()));
		values.put("msg_data", toBytes(msg));
		values.put("isRead", 1);
		return db().insert(CHILD_TABLE, null, values);
	}

	/** Stores the post a praise or comment belongs to, replacing an older copy. */
	public synchronized long insertRealMsg(FriendGroupMsg msg) {
		ContentValues values = new ContentValues();
		values.put("msg_id", msg.getMessageID());
		values.put("msg_data", toBytes(msg));
		return db().replace(MAIN_TABLE, null, values);
	}

	public synchronized int queryUnreadCount() {
		Cursor cursor = db().rawQuery("select count(*) from " + CHILD_TABLE + " where isRead = ?",
				new String[] { "1" });
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public synchronized FriendGroupMsg queryLatestUnreadMsg() {
		List<FriendGroupMsg> list = query(CHILD_TABLE, "isRead = ?", new String[] { "1" }, "1");
		return list.isEmpty() ? null : list.get(0);
	}

	/** The unread messages, newest first; they count as read from now on. */
	public synchronized List<FriendGroupMsg> getNewMessages() {
		List<FriendGroupMsg> list = query(CHILD_TABLE, "isRead = ?", new String[] { "1" }, null);
		clearNewMessages();
		return list;
	}

	/** One page of all stored messages, newest first; page 0 is the first. */
	public synchronized List<FriendGroupMsg> getMessages(int page, int pageSize) {
		return query(CHILD_TABLE, null, null, (page * pageSize) + "," + pageSize);
	}

	public synchronized FriendGroupMsg findMsgById(String messageId) {
		Cursor cursor = db().query(MAIN_TABLE, new String[] { "msg_data" }, "msg_id = ?",
				new String[] { messageId }, null, null, null);
		try {
			return cursor.moveToFirst() ? fromBytes(cursor.getBlob(0)) : null;
		} finally {
			cursor.close();
		}
	}

	public synchronized void deleteMessage(String messageId) {
		db().delete(CHILD_TABLE, "msg_id = ?", new String[] { messageId });
	}

	public synchronized void clearNewMessages() {
		ContentValues values = new ContentValues();
		values.put("isRead", 0);
		db().update(CHILD_TABLE, values, "isRead = ?", new String[] { "1" });
	}

	public synchronized void clearAllMessages() {
		db().delete(CHILD_TABLE, null, null);
		db().delete(MAIN_TABLE, null, null);
	}

	/** Clears the unread count and the last sender shown on the badges. */
	public void clearMessageCount() {
		FriendCircleMsgManager.getInstance().resetUnreadCount();
		FriendCircleMsgManager.getInstance().resetLastUserId();
	}

	/** Closes the database; the next use opens it again under the current user's name. */
	public synchronized void release() {
		NewMsgDbHelper.getInstance(context).close();
		NewMsgDbHelper.clearInstance();
	}

	/** Called at logout. */
	public void clear() {
		release();
	}

	private List<FriendGroupMsg> query(String table, String where, String[] args, String limit) {
		List<FriendGroupMsg> list = new ArrayList<FriendGroupMsg>();
		Cursor cursor = db().query(table, new String[] { "msg_data" }, where, args, null, null,
				"CAST(post_time AS INTEGER) DESC", limit);
		try {
			while (cursor.moveToNext()) {
				FriendGroupMsg msg = fromBytes(cursor.getBlob(0));
				if (msg != null) {
					list.add(msg);
				}
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	static byte[] toBytes(FriendGroupMsg msg) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream stream = new ObjectOutputStream(out);
			stream.writeObject(msg);
			stream.close();
			return out.toByteArray();
		} catch (Exception e) {
			Logger.e(TAG, "serialize failed " + e);
			return null;
		}
	}

	static FriendGroupMsg fromBytes(byte[] data) {
		try {
			ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(data));
			return (FriendGroupMsg) stream.readObject();
		} catch (Exception e) {
			Logger.e(TAG, "deserialize failed " + e);
			return null;
		}
	}
}
