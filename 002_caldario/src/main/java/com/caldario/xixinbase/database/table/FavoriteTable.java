/*
 * Defines the favorites table: its name, its column constants, a create statement built once when
 * the class loads, and a column array for queries. getColumns lists the columns in the same order
 * as the create statement, so a cursor queried with that array has column i equal to entry i.
 */
package com.caldario.xixinbase.database.table;

import android.provider.BaseColumns;

/**
 * 收藏一些面向用户的, 内容
 * <p>
 */
public class FavoriteTable implements BaseColumns
{
	public static final String TABLE_NAME = "favorite_table";

	public static final String contentType = "contentType";

	public static final String creatTime = "creatTime";

	public static final String filePath = "filePath";
	
	public static final String fileUrl = "fileUrl";
	
	public static final String fileName = "fileName";
	
	public static final String fileSize = "fileSize";
	
	public static final String Reserve = "Reserve";
	
	/**
	 * Built at class load from the constants above, so renaming a constant changes both this SQL
	 * and getColumns.
	 */
	private static String CREATE_SQL = 
		new StringBuffer().append("create table ").append(TABLE_NAME).append("(")
		        
		.append(BaseColumns._ID)
		        .append(" integer").append(" primary key autoincrement,")
		.append(contentType).append(" integer,").append(creatTime)
		        .append(" long,").append(filePath).append(" varchar(500),").append(fileUrl)
		        .append(" varchar(500),").append(fileName).append(" varchar(100),").append(fileSize)
		        .append(" integer,").append(Reserve).append(" varchar(500))").toString();

	public static String getCreateSql()
	{
		return CREATE_SQL;
	}

	public static String[] getColumns()
	{
		String[] clos =
		{ BaseColumns._ID, contentType, creatTime, filePath,fileUrl,fileName,fileSize,Reserve };
		return clos;
	}
}
