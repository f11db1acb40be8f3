/*
 * Static data access for task records. setContext must run before any other call because the
 * helper is built from it lazily. Each public operation is synchronized on the class. It opens the
 * database, runs one statement or query, and then closes both the database and the helper, so no
 * connection stays open between calls. Records map to rows through toContentValues and fromCursor,
 * with the task and the extra stored as serialized byte blobs.
 */
package com.caldario.zuoyelib.utils.taskmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.zuoyelib.utils.taskmanager.model.TaskRecord;

import java.util.ArrayList;
import java.util.List;

public class TaskDao {
	private static Context context;
	private static SQLiteDatabase database;
	private static DbHelper dbHelper;
	
	public static void setContext(Context ct) {
		context = ct;
	}
	
	private synchronized static void openWritableDb() {
		if (dbHelper == null) {
			dbHelper = new DbHelper(context);
		}
		
		// The handle is kept in the shared static field that the calling operation uses and
		// closeDb then closes.
		database = dbHelper.getWritableDatabase();
	}
	
	private synchronized static void openReadableDb() {
		if (dbHelper == null) {
			dbHelper = new DbHelper(context);
		}
		database = dbHelper.getReadableDatabase();
	}
	
	public synchronized static void closeDb() {
		database.close();
		dbHelper.close();
	}
	
	private static ContentValues toContentValues(TaskRecord tr, boolean withoutName) {
		ContentValues values = new ContentValues();
		// Updates pass withoutName true, so the task blob is written only on insert and never
		// replaced.
		if (!withoutName) {
			values.put(TaskTable.TaskName, tr.taskToBytes());
		}
		values.put(TaskTable.TaskStatus, tr.getStatus());
		values.put(TaskTable.TaskTime, tr.getTime());
		
		// The extra is stored in this column as a serialized blob; a null extra stores null.
		values.put(TaskTable.TaskExecuteStatus, tr.extraToBytes());
		values.put(TaskTable.TaskExecuteCount, tr.getExecuteCount());
		values.put(TaskTable.TaskFailedCount, tr.getFailedCount());
		return values;
	}
	
	private static TaskRecord fromCursor(Cursor c) {
		TaskRecord rr = new TaskRecord();
		// Columns are looked up by name, so the order of getColumns does not matter.
		rr.setId(c.getLong(c.getColumnIndex(TaskTable._ID)));
		rr.setTaskFromBytes(c.getBlob(c.getColumnIndex(TaskTable.TaskName)));
		rr.setStatus(c.getInt(c.getColumnIndex(TaskTable.TaskStatus)));
		rr.setTime(c.getLong(c.getColumnIndex(TaskTable.TaskTime)));
		rr.setExtraFromBytes(c.getBlob(c.getColumnIndex(TaskTable.TaskExecuteStatus)));
		rr.setExecuteCount(c.getInt(c.getColumnIndex(TaskTable.TaskExecuteCount)));
		rr.setFailedCount(c.getInt(c.getColumnIndex(TaskTable.TaskFailedCount)));
		return rr;
	}
	/**
	 * 加入新任务
	 */
	public synchronized static long insertTask(TaskRecord rr) {
		openWritableDb();
		
		long id = database.insert(TaskTable.T_TABLE, null, toContentValues(rr, false));
		
		closeDb();
		
		return id;
	}
	
	/**
	 * 修改任务的状态
	 */
	public synchronized static void updateStatus(long taskId, int statu, int taskExecuteCount) {
		openWritableDb();
		
		// Only the status and execute count change here; both values and the id are numbers
		// written straight into the SQL.
		database.execSQL("update " + TaskTable.T_TABLE + " set " + 
					TaskTable.TaskStatus + " = " + statu
					+ ", " + TaskTable.TaskExecuteCount + " = " + taskExecuteCount
					+ " where " + TaskTable._ID + " = " + taskId);
		
		closeDb();
	}
	
	/**
	 * 修改任务
	 */
	public synchronized static void updateTask (TaskRecord tr) {
		openWritableDb();
		
		// Overwrites status, time, extra and both counters for the row with this id, and keeps the
		// stored task.
		database.update(TaskTable.T_TABLE, toContentValues(tr, true), TaskTable._ID + " = ?", new String[]{"" + tr.getId()});
		
		closeDb();
	}
	
	/**
	 * 删除任务
	 */
	public synchronized static void deleteTask(long taskId) {
		openWritableDb();
		
		database.delete(TaskTable.T_TABLE, TaskTable._ID + " = ?", new String[]{"" + taskId});
		
		closeDb();
	}
	
	/**
	 * 查找所有未完成的任务
	 */
	public synchronized static List<TaskRecord> queryUnfinishedTasks() {
		List<TaskRecord> result = new ArrayList<TaskRecord>();
		
		openReadableDb();
		Cursor c = database.query(TaskTable.T_TABLE, 
									TaskTable.getColumns(), 
									TaskTable.TaskStatus + " != 4", null, null, null, null);
		while (c.moveToNext()) {
			result.add(fromCursor(c));
		}
		c.close();
		closeDb();
		return result;
	}
}
