package com.caldario.xixinbase.modules.relation.db.table;

import android.provider.BaseColumns;

/**
 * Columns of notification_table, written and read by NotificationDB.
 */
public class NotificationTable implements BaseColumns {

	public static final String TABLE_NAME = "notification_table";

	private static final String[] COLUMNS = { _ID, "isRead", "isHandeln", "groupType", "msgDesc",
			"msgTime", "msgTitle", "msgType", "msgId", "receiveUserInfo", "sendUserInfo" };

	public static String[] getColumns() {
		return COLUMNS;
	}

	public static String getCreateSql() {
		return "create table " + TABLE_NAME + "(" + _ID + " integer primary key autoincrement,"
				+ "isRead integer, isHandeln integer, groupType integer, msgDesc text,"
				+ " msgTime long, msgTitle text, msgType integer, msgId text,"
				+ " receiveUserInfo text, sendUserInfo text)";
	}
}
