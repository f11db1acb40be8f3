/*
 * Names the single task table and its columns and builds its create statement; _ID comes from
 * BaseColumns.
 */
package com.caldario.zuoyelib.utils.taskmanager.database;

import android.provider.BaseColumns;

public class TaskTable implements BaseColumns {
	final static String T_TABLE = "task_table";
	
	final static String TaskName = "taskName";
	final static String TaskStatus = "taskStatus";
	final static String TaskTime = "taskTime";
	/**
	 * Column that holds the serialized extra blob.
	 */
	final static String TaskExecuteStatus = "taskExecuteStatus";
	final static String TaskExecuteCount = "TaskExecuteCount";
	final static String TaskFailedCount = "TaskFailedCount";
	
	/**
	 * The id autoincrements, so a deleted record's id is not reused for a later insert.
	 */
	private static String createSql = "CREATE TABLE " + T_TABLE + "("
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ TaskName + " BLOB, "
			+ TaskStatus + " INTEGER, "
			+ TaskTime + " LONG, "
			+ TaskExecuteCount + " INTEGER, "
			+ TaskFailedCount + " INTEGER, "
			+ TaskExecuteStatus + " INTEGER)";
	
	public static String[] getColumns() {
		return new String[]{
			_ID,
			TaskName,
			TaskStatus,
			TaskTime,
			TaskExecuteCount,
			TaskFailedCount,
			TaskExecuteStatus
		};
	}

	public static String getCreateSql() {
		return createSql;
	}
}
