/*
 * Opens the task database, one file per value of the current-user preference, and creates or
 * migrates its single table.
 */
package com.caldario.zuoyelib.utils.taskmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.StorageUtils;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public DbHelper(Context context) {
		// Example: with the preference at 0, the file is TaskDB0. The schema version is 2.
		this(context,"TaskDB" + StorageUtils.getIntPref(
				"SHARE_PRE_CURR_LOGIN_USER", 0), null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TaskTable.getCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading from version 1 adds the three columns that the version-2 create statement
		// already has.
		switch (oldVersion) {
		case 1:
			db.execSQL("alter table " + TaskTable.T_TABLE + " add column "
					+ TaskTable.TaskExecuteStatus + " integer");
			db.execSQL("alter table " + TaskTable.T_TABLE + " add column "
					+ TaskTable.TaskExecuteCount + " integer");
			db.execSQL("alter table " + TaskTable.T_TABLE + " add column "
					+ TaskTable.TaskFailedCount + " integer");
			break;
		default:
			break;
		}
	}

}
