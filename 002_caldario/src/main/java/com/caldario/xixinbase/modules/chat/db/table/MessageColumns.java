package com.caldario.xixinbase.modules.chat.db.table;

/**
 * The chat message table, message_date_table: the columns MessageDao writes and reads, with the
 * media columns MessageUtil.restoreContentFromCursor reads. Fresh databases get every upgrade
 * column of MessageDataDbHelper here directly.
 */
public class MessageColumns implements TableSchema {
	private static final String[] columns = { "_id", "msgID", "sessionID", "contentType",
			"creatTime", "userId", "userName", "avatar", "msgSendStatus", "reserve", "isRead",
			"errorType", "errorMsg", "machineRoom", "msgType", "msgByteContent", "description",
			"title", "source", "msgContent", "mediaUrl", "mediaPath", "mediaDuration" };

	private static final String createSql = "create table message_date_table ("
			+ "_id integer primary key autoincrement, msgID varchar(100), sessionID long,"
			+ " contentType integer, creatTime long, userId integer, userName varchar(50),"
			+ " avatar varchar(500), msgSendStatus integer, reserve varchar(500), isRead integer,"
			+ " errorType integer, errorMsg varchar(500), machineRoom varchar(100),"
			+ " msgType integer, msgByteContent blob, description varchar(500),"
			+ " title varchar(100), source varchar(100), msgContent varchar(500),"
			+ " mediaUrl varchar(500), mediaPath varchar(500), mediaDuration long)";

	public static String[] getColumns() {
		return columns.clone();
	}

	public static String getCreateSql() {
		return createSql;
	}
}
