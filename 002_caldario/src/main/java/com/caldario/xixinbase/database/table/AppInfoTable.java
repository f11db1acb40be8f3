package com.caldario.xixinbase.database.table;

import android.provider.BaseColumns;

/**
 * The study desk's cached apps, per app type (1 personal, 2 school).
 */
public class AppInfoTable implements BaseColumns {
	public static final String TABLE_NAME = "app_info_table";

	private static final String CREATE_SQL = "create table " + TABLE_NAME + "(" + _ID
			+ " integer primary key autoincrement, app_id integer, app_name varchar(100), app_type integer,"
			+ " type varchar(50), url varchar(500), icon varchar(500), app_start_name varchar(200),"
			+ " charge real, pay_status integer)";

	public static String getCreateSql() {
		return CREATE_SQL;
	}
}
