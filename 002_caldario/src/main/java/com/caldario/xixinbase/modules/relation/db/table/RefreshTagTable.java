/*
 * Describes the RefreshTag SQLite table: its column-name constants, a column list in table order,
 * and a create statement that is built once when the class loads, printed to standard output, and
 * can be replaced through setCreateSql.
 */
package com.caldario.xixinbase.modules.relation.db.table;

import android.provider.BaseColumns;

import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;

public class RefreshTagTable implements BaseColumns {

	/**
	 * Inherits the GroupType constants and adds one more, with value 10.
	 */
	public static class RefreshType extends GroupType {
		
		/**
		 * 公众帐号
		 */
		public static final int GROUP_TYPE_PUBLIC_ACCOUNT = 10;

	}
	
	public static final String TABLE_NAME = "RefreshTag";
	
	public static final String TAG_TYPE = "TAG_TYPE";
	
	public static final String TAG_LEVEV = "TAG_LEVEV";
	
	public static final String TAG_ID = "TAG_ID"; 
	
	public static final String TAG_TIME = "TAG_TIME";

	/**
	 * Built from the constants above, it reads "create table RefreshTag(_id integer primary key
	 * autoincrement,TAG_TYPE integer,TAG_LEVEV integer,TAG_ID long,TAG_TIME long)".
	 */
	private static String createSql = new StringBuffer()
			.append("create table ").append(TABLE_NAME).append("(")
			.append(_ID).append(" integer primary key autoincrement,")
			.append(TAG_TYPE).append(" integer,").append(TAG_LEVEV)
			.append(" integer,").append(TAG_ID).append(" long,")
			.append(TAG_TIME).append(" long")
			.append(")").toString();
	static{
		System.out.println(createSql);
	}
	
	public static String[] getColumns() {
		// A new array is built on each call, in the same order as the create statement, so callers
		// may change it freely.
		final String[] columns = { _ID, TAG_TYPE, TAG_LEVEV, TAG_ID, TAG_TIME };
		return columns;
	}

	public static String getCreateSql() {
		return createSql;
	}

	/**
	 * Replaces the statement that every later getCreateSql call returns; it only swaps the string
	 * and does not touch a table that already exists.
	 */
	public static void setCreateSql(String createSql) {
		RefreshTagTable.createSql = createSql;
	}

}
