package com.caldario.xixinbase.modules.relation.db.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.NotificationBag;
import com.caldario.xixinbase.modules.relation.bean.NotificationGroup;
import com.caldario.xixinbase.modules.relation.bean.NotificationType;
import com.caldario.xixinbase.modules.relation.db.helper.NotificationHelper;
import com.caldario.xixinbase.modules.relation.db.table.NotificationTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Static data access for notification_table. Each public operation opens the database, does its
 * work and then calls dispose(), so no connection stays open between calls. Since string literals
 * are interned, any code that synchronizes on the literal "SYNC_TAG" shares this lock.
 */
public class NotificationDB {
	public static final String TAG = NotificationDB.class.getSimpleName();

	private static final String SYNC_TAG = "SYNC_TAG";

	private static Context mContext;

	/**
	 * Must be called before the first database call, because the helper is built from this
	 * context.
	 */
	public static void setContext(Context context) {
		mContext = context;
	}

	private static NotificationHelper helper;

	private static SQLiteDatabase db;

	/**
	 * dispose() closes the helper but keeps the reference, so later calls reuse it, and
	 * SQLiteOpenHelper opens a new connection on request.
	 */
	private static void getWritableDB() {
		if (helper == null) {
			helper = new NotificationHelper(mContext);
		}
		db = helper.getWritableDatabase();
	}

	private static void getReadableDB() {
		if (helper == null) {
			helper = new NotificationHelper(mContext);
		}
		db = helper.getReadableDatabase();
	}

	public static void dispose() {
		if (db != null) {
			db.close();
		}
		if (helper != null) {
			helper.close();
		}
	}

	/**
	 * _id is left out so SQLite assigns it on insert. Some bean fields are stored under other
	 * column names: msgGroup as groupType, reopt users as receiveUserInfo, opt users as
	 * sendUserInfo.
	 */
	private static ContentValues getContentValue(Notification notification) {
		ContentValues cv = new ContentValues();
		cv.put("isRead", notification.getIsRead());
		cv.put("isHandeln", notification.getIsHandeln());
		cv.put("groupType", notification.getMsgGroup());
		cv.put("msgDesc", notification.getDescJsonStr());
		cv.put("msgTime", notification.getMsgTime());
		cv.put("msgTitle", notification.getMsgTitle());
		cv.put("msgType", notification.getMsgType());
		cv.put("msgId", notification.getMsgId());
		cv.put("receiveUserInfo", notification.getReoptUsersStr());
		cv.put("sendUserInfo", notification.getOptUsersStr());

		return cv;
	}

	/**
	 * Columns are looked up by name, so this works with any projection or column order that
	 * contains all of them.
	 */
	private static Notification getNotification(Cursor cursor) {
		Notification notification = new Notification();
		notification.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
		notification.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")));
		notification.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
		notification.setMsgDescStr(cursor.getString(cursor.getColumnIndex("msgDesc")));
		notification.setMsgTitle(cursor.getString(cursor.getColumnIndex("msgTitle")));
		notification.setMsgType(cursor.getInt(cursor.getColumnIndex("msgType")));
		notification.setReoptUsersStr(cursor.getString(cursor.getColumnIndex("receiveUserInfo")));
		notification.setOptUsersStr(cursor.getString(cursor.getColumnIndex("sendUserInfo")));
		notification.setIsHandeln(cursor.getInt(cursor.getColumnIndex("isHandeln")));
		notification.setMsgGroup(cursor.getInt(cursor.getColumnIndex("groupType")));
		notification.setMsgTime(cursor.getLong(cursor.getColumnIndex("msgTime")));
		return notification;
	}

	public static long insertNotification(Notification notification) {
		synchronized (SYNC_TAG) {
			getWritableDB();
			// Returns the new row id, or -1 if the insert fails.
			long id = db.insert("notification_table", null,
					getContentValue(notification));
			dispose();
			return id;
		}
	}

	/**
	 * Returns null when no row matches. If several rows share the msgId, only the first row
	 * returned is used.
	 */
	public static Notification queryNotificationByMsgId(String msgId){
		Notification notification = null;
		synchronized (SYNC_TAG) {
			getReadableDB();
			Cursor cursor = db.query("notification_table",
					NotificationTable.getColumns(), "msgId = ?", new String[] {msgId}, null, null,
					null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				notification = getNotification(cursor);
			}
			cursor.close();
			dispose();
		}
		return notification;
	}

	/**
	 * pageNum starts at 1. With pageNum 3 and pageSize 20, the offset is (3-1)*20 = 40, so rows 41
	 * to 60 are returned, newest _id first.
	 */
	public static List<Notification> queryNotificationByType(int pageNum, int pageSize, int... msgType) {
		List<Notification> result = new ArrayList<Notification>();
		synchronized (SYNC_TAG) {
			getReadableDB();
			String query = "select * from notification_table where msgType in ( ";
			// The type values are ints written straight into the SQL, joined by commas.
			for (int i = 0; i < msgType.length; i++) {
				if (i == 0) {
					query += msgType[i];
				} else {
					query += ("," + msgType[i]);
				}
			}
			query += " ) order by _id desc limit ? , ?";
			Cursor cursor = db.rawQuery(query, new String[] { "" + (pageNum -1) * pageSize,
					"" + pageSize});

			while (cursor.moveToNext()) {
				result.add(getNotification(cursor));
			}
			cursor.close();
			dispose();

		}
		return result;
	}


	public static List<Notification> queryAllFriendNotification() {
		List<Notification> result = new ArrayList<Notification>();
		synchronized (SYNC_TAG) {
			getReadableDB();

			// Sorted by msgTime, newest first, so in listToBag each group's date, time and sender
			// come from its newest member.
			String query = "select * from notification_table where msgType in ( 501 , 901 ) order by msgTime desc";


			Cursor cursor = db.rawQuery(query, null);

			while (cursor.moveToNext()) {
				result.add(getNotification(cursor));
			}
			cursor.close();
			dispose();

		}
		return result;
	}



	public static List<Notification> queryAllGroupNotification() {
		List<Notification> result = new ArrayList<Notification>();
		synchronized (SYNC_TAG) {
			getReadableDB();

			String query = "select * from notification_table where msgType = 103 order by msgTime desc";

			Cursor cursor = db.rawQuery(query, null);

			while (cursor.moveToNext()) {
				result.add(getNotification(cursor));
			}
			cursor.close();
			dispose();

		}
		return result;
	}

	/** Groups notifications by month date, sending user and title. */
	public static NotificationBag listToBag(List<Notification> notifications) {

		// Returns null for an empty list. Every notification needs at least one opt user, because
		// element 0 is read as the sender. Groups keep the order in which they first appear, and
		// each one takes its hour and minute from its first member.
		NotificationBag result = null;
		List<NotificationGroup> groupResult = new ArrayList<NotificationGroup>();
		if (notifications.isEmpty()) {
			result = null;
		} else {
			Notification firstNtf = notifications.get(0);

			BaseUserInfo firstUserInfo = firstNtf.getOptUsers().get(0);
			String date = firstNtf.getMonthDate();
			String title = firstNtf.getMsgTitle();
			boolean idInGroup = false;

			NotificationGroup firstGroup = new NotificationGroup();
			firstGroup.setSpecificTime(firstNtf.getHourMinute());
			firstGroup.setUserInfo(firstUserInfo);
			firstGroup.setDate(date);
			firstGroup.setMsgTitle(title);
			firstGroup.addNotification(notifications.get(0));
			groupResult.add(firstGroup);

			if (notifications.size() == 1) {
				result = new NotificationBag(notifications, groupResult);
			} else {

				for (int i = 1; i < notifications.size(); i++) {
					idInGroup = false;
					Notification ntf = notifications.get(i);

					String moutdate = ntf.getMonthDate();
					BaseUserInfo userinfo = ntf.getOptUsers().get(0);
					String curtitle = ntf.getMsgTitle();

					// Linear search over the groups found so far. A notification joins the first
					// group whose month date, sender (by equals) and title all match.
					for (NotificationGroup ntGroup : groupResult) {
						if (moutdate.equals(ntGroup.getDate())
								&& userinfo.equals(ntGroup.getUserInfo())
								&& curtitle.equals(ntGroup.getMsgTitle())) {
							ntGroup.addNotification(ntf);
							idInGroup = true;
							break;
						}
					}

					if (!idInGroup) {
						NotificationGroup newGroup = new NotificationGroup();
						newGroup.addNotification(ntf);
						newGroup.setDate(moutdate);
						newGroup.setUserInfo(userinfo);
						newGroup.setMsgTitle(curtitle);
						newGroup.setSpecificTime(ntf.getHourMinute());
						groupResult.add(newGroup);
					}
				}
				// The bag keeps the full input list as well as the groups.
				result = new NotificationBag(notifications, groupResult);
			}
		}

		return result;
	}

	public static NotificationBag queryFriendVerifyBySendUserInfoAndTime() {
		List<Notification> list = queryAllFriendNotification();
		return listToBag(list);
	}

	public static NotificationBag queryGroupVerifyBySendUserInfoAndTime() {
		List<Notification> list = queryAllGroupNotification();
		return listToBag(list);
	}

	public static void changeReadStatus(int isRead, String msgId) {
		synchronized (SYNC_TAG) {
			getWritableDB();
			// isRead is bound as text, and the integer affinity of the column turns it back into a
			// number.
			db.execSQL("update notification_table set isRead = ? where msgId = ?",
					new String[] { "" + isRead, msgId });
			dispose();
		}
	}

	public static int getGroupUnHandelnCountByType(int...msgType){
		int unHandelnCount = 0;
		synchronized (SYNC_TAG) {
			getReadableDB();
			// With no types given, no query runs and the count stays 0.
			if(msgType.length > 0) {

				String query = "select count(*) from notification_table where isHandeln = 0";
				query += " and msgType in (";
				for (int i = 0; i < msgType.length; i++) {
					if (i == 0) {
						query += msgType[i];
					} else {
						query += ("," + msgType[i]);
					}
				}
				query += ")";

				Cursor cursor = db.rawQuery(query, null);
				// count(*) always returns exactly one row, so cursor.getInt(0) holds the total.
				if(cursor != null && cursor.getCount() > 0){
					cursor.moveToFirst();
					unHandelnCount = cursor.getInt(0);
				}
				cursor.close();
			}

			dispose();
		}
		return unHandelnCount;
	}


	public static int getGroupUnHandelnCountByNcType(int...ncType){
		int unHandelnCount = 0;
		synchronized (SYNC_TAG) {
			getReadableDB();
			List<Integer> msgTypeArray = getTypeArrayByNcType(ncType);
			if (msgTypeArray.size() > 0) {

				String query = "select count(*) from notification_table where isHandeln = 0";
				query += " and msgType in (";
				for (int i = 0; i < msgTypeArray.size(); i++) {
					if (i == 0) {
						query += msgTypeArray.get(i);
					} else {
						query += ("," + msgTypeArray.get(i));
					}
				}
				query += ")";

				Cursor cursor = db.rawQuery(query, null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					unHandelnCount = cursor.getInt(0);
				}
				cursor.close();
			}

			dispose();
		}
		return unHandelnCount;
	}

	public static int getGroupUnreadCountByType(int...msgType){
		int unReadCount = 0;
		synchronized (SYNC_TAG) {
			getReadableDB();
			if (msgType.length > 0) {

				String query = "select count(*) from notification_table where isRead = 0";
				query += " and msgType in (";
				for (int i = 0; i < msgType.length; i++) {
					if (i == 0) {
						query += msgType[i];
					} else {
						query += ("," + msgType[i]);
					}
				}
				query += ")";

				Cursor cursor = db.rawQuery(query, null);
				if(cursor != null && cursor.getCount() > 0){
					cursor.moveToFirst();
					unReadCount = cursor.getInt(0);
				}
				cursor.close();
			}

			dispose();
		}
		return unReadCount;
	}

	public static int getGroupUnreadCountByNcType(int...ncType){
		int unReadCount = 0;
		synchronized (SYNC_TAG) {
			getReadableDB();
			List<Integer> msgTypeArray = getTypeArrayByNcType(ncType);
			if (msgTypeArray.size() > 0) {

				String query = "select count(*) from notification_table where isRead = 0";
				query += " and msgType in (";
				for (int i = 0; i < msgTypeArray.size(); i++) {
					if (i == 0) {
						query += msgTypeArray.get(i);
					} else {
						query += ("," + msgTypeArray.get(i));
					}
				}
				query += ")";

				Cursor cursor = db.rawQuery(query, null);
				if(cursor != null && cursor.getCount() > 0){
					cursor.moveToFirst();
					unReadCount = cursor.getInt(0);
				}
				cursor.close();
			}

			dispose();
		}
		return unReadCount;
	}


	/**
	 * The lists for each nc type are joined in order and duplicates are kept. A repeated value
	 * inside IN does not change the count.
	 */
	private static List<Integer> getTypeArrayByNcType(int...ncType){
		List<Integer> msgTypeArray = new ArrayList<>();
		for (int i = 0; i < ncType.length; i ++){
			msgTypeArray.addAll(NotificationType.getMsgTypeByNCType(ncType[i]));
		}
		return msgTypeArray;
	}


	/**已读未读**/
	public static void resumeGroupUnreadCount(int ncType) {
		synchronized (SYNC_TAG) {
			getWritableDB();
			String query = "update notification_table set isRead = 1";
			if(ncType != -1){
				List<Integer> msgTypes = NotificationType.getMsgTypeByNCType(ncType);
				if(msgTypes != null){
					query += " where msgType in (";
					for (int i = 0; i < msgTypes.size(); i++) {
						if (i == 0) {
							query += msgTypes.get(i);
						} else {
							query += ("," + msgTypes.get(i));
						}
					}
					query += ")";
				}
				db.execSQL(query);
			}

			dispose();
		}
	}

	public static boolean changeHandelnStatus(Notification notification) {
		boolean flag = true;
		synchronized (SYNC_TAG) {
			getWritableDB();
			ContentValues cv = new ContentValues();
			cv.put("isHandeln", notification.getIsHandeln());
			long id = db.update("notification_table", cv, "msgId = ?",
					new String[] { "" + notification.getMsgId() });
			// update returns the number of rows changed, so 0 means no row has this msgId. String
			// concatenation turns a null msgId into the text "null".
			if (id <= 0) {
				flag = false;
			}

			dispose();
		}
		return flag;
	}

	/**
	 * Drops the references without closing them, so the next call builds a new helper from
	 * mContext.
	 */
	public static  void logOut(){
		db = null;
		helper = null;
	}

	public static int delAllNotification() {
		synchronized (SYNC_TAG) {
			getWritableDB();
			int count = 0;
			count = db.delete("notification_table", null, null);
			dispose();
			return count;
		}
	}

	public static int delNotificationById(String msgId) {
		synchronized (SYNC_TAG) {
			getWritableDB();
			int count = 0;
			count = db.delete("notification_table", "msgId =?", new String[]{msgId});
			dispose();
			return count;
		}
	}


	public static void delNotificationByNcType(int ncType) {
		synchronized (SYNC_TAG) {
			getWritableDB();
			String query = "delete from notification_table";
			// With ncType -1, or when the nc type maps to null, the statement has no where clause
			// and removes every row.
			if(ncType != -1){
				List<Integer> msgTypes = NotificationType.getMsgTypeByNCType(ncType);
				if(msgTypes != null){
					query += " where msgType in (";
					for (int i = 0; i < msgTypes.size(); i++) {
						if (i == 0) {
							query += msgTypes.get(i);
						} else {
							query += ("," + msgTypes.get(i));
						}
					}
					query += ")";
				}
			}
			db.execSQL(query);
		}
		dispose();
	}

	public static void delNotificationList(List<Notification> dels) {
		synchronized (SYNC_TAG) {
			getWritableDB();
			String query = "delete from notification_table where _id in (";
			// Any failure while building or running the statement is only logged, and dispose()
			// still runs.
			try{
				for (int i = 0; i < dels.size(); i++) {
					if (i == 0) {
						query += dels.get(i).get_id();
					} else {
						query += ("," + dels.get(i).get_id());
					}
				}
				query += ")";
				db.execSQL(query);
			}catch (Exception e){
				Logger.log("dev",e.getMessage());
			}
			dispose();
		}
	}
}
