/*
 * Holds the create statement and the column list for the session_istory table. The statement is
 * built once when the class loads and is then shared by every caller, including
 * SessionHistoryDbHelper.onCreate.
 */
package com.caldario.xixinbase.modules.chat.db.table;

public class SessionHistorySchema implements TableSchema
{
	private static String createSql = new StringBuffer()
	        .append("create table session_istory (")
	        .append("_id integer primary key autoincrement,").append("userId integer,")
	        .append("userName varchar(50),").append("avatar varchar(500),")
	        .append("sessionType integer,").append("msgType integer,")
	        .append("contentType integer,").append("msgContent varchar(500),")
	        .append("creatTime long,").append("modifyTime long,")
	        .append("unreadMsg integer,").append("isOnline integer,")
	        .append("onlineType integer,").append("institutionId integer,")
	        .append("deletelStatus integer,").append("topMsg long default 0,")
	        .append("newMsgNotify integer default 0,").append("institutionName varchar(500),")
	        .append("frienddelstatus integer,").append("draftMsg varchar(500),")
	        .append("isShieldMsg integer default 0,").append("isStranger integer default 0)")
	        .toString();

	static
	{
		// Prints the statement to standard output when the class loads.
		System.out.println(createSql);
	}

	public static String[] getColumnNames()
	{
		// Returns a new array on each call. It names the same 22 columns as the create statement
		// but in a different order, so a query using it as a projection returns the columns in
		// this array's order.
		return new String[]
		{ "_id", "userId", "userName", "avatar", "sessionType", "msgType", "contentType",
		        "msgContent", "creatTime", "modifyTime", "unreadMsg", "institutionName",
		        "institutionId", "isOnline", "deletelStatus", "onlineType", "topMsg",
		        "newMsgNotify", "frienddelstatus", "draftMsg", "isShieldMsg", "isStranger" };
	}

	public static String getCreateSql()
	{
		return createSql;
	}

}
