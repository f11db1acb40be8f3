/*
 * Defines the downloaded-file table: its name, its column constants, a create statement built when
 * the class loads, and a column array for queries. getColumns keeps the create statement's column
 * order, so entry i is cursor column i when the array is used as the projection.
 */
package com.caldario.xixinbase.database.table;

import android.provider.BaseColumns;

/**
 * @ClassName: FileDownloadTable 
 * @Description: 已下载的文件信息
 */
public class FileDownloadTable implements BaseColumns
{
	/**
	 * FileDownloadDbHelper also uses this as the base of the database file name.
	 */
	public static final String TABLE_NAME = "file_downLoad_table";

	public static final String FILE_ID = "FILE_ID";

	//下载文件的微缩图标
	public static final String ICON = "ICON";

	//下载文件的名字
	public static final String FILE_NAME = "FILE_NAME";
	
	//文件在网络上的url
	public static final String ENTRY_URL = "URL";
	
	//任务状态
	public static final String STATUS = "STATUS";
	
	//任务执行进度
	public static final String PROGRESS = "PROGRESS";
	
	//文件保存的路径
	public static final String SAVE_PATH = "SAVE_PATH";
	
	//文件总大小
	public static final String LENGTH = "LENGTH";
	
	//文件大小(格式化过)
	public static final String SIZE = "SIZE";
	
	//文件的种类
	public static final String CATEGORY = "CATEGORY";
	
	//文件的创建[下载]时间
	public static final String CREATE_TIME = "CREATE_TIME";
	
	public static final String PREFIX = "PREFIX";
	
	//描述
	public static final String DESCRIPTION = "DESCRIPTION";
	
	//从什么途径下载
	public static final String FROMTYPE = "FROMTYPE";
	
	//文件来源
	public static final String FILESOURCE = "FILESOURCE";
	
	/**
	 * FileDownloadDbHelper's upgrade steps append LENGTH, SIZE, CATEGORY, CREATE_TIME, PREFIX,
	 * FROMTYPE, DESCRIPTION and FILESOURCE with these same types. A migrated file therefore holds
	 * the same column set as a new one, although the appended columns sit at the end.
	 */
	private static String CREATE_SQL = new StringBuffer()
			.append("create table ").append(TABLE_NAME).append("(")
			.append(BaseColumns._ID).append(" integer").append(" primary key autoincrement,")
			.append(FILE_ID).append(" integer,")
			.append(ICON).append(" varchar(500),")
			.append(FILE_NAME).append(" varchar(100),")
			.append(STATUS).append(" integer,")
			.append(PROGRESS).append(" integer,")
			.append(SAVE_PATH).append(" varchar(200),")
			.append(LENGTH).append(" long,")
			.append(SIZE).append(" varchar(50),")
			.append(CATEGORY).append(" integer,")
			.append(ENTRY_URL).append(" varchar(500),")
			.append(CREATE_TIME).append(" long,")
			.append(PREFIX).append(" varchar(100),")
			.append(DESCRIPTION).append(" varchar(500),")
			.append(FROMTYPE).append(" integer,")
			.append(FILESOURCE).append(" varchar(100))")
			.toString();
	
	public static String getCreateSql()
	{
		return CREATE_SQL;
	}
	
	public static String[] getColumns()
	{
		String[] clos =
		{ BaseColumns._ID, FILE_ID ,ICON, FILE_NAME, STATUS, PROGRESS, SAVE_PATH, LENGTH, SIZE, CATEGORY, ENTRY_URL, CREATE_TIME, PREFIX, DESCRIPTION, FROMTYPE, FILESOURCE};
		return clos;
	}
	
	
}
