/*
 * Opens the per-user database that records downloaded files and folders, at schema version 3. New
 * files get the full table from FileDownloadTable. Older files are migrated column by column in
 * onUpgrade, so they end with the same columns as a new file.
 */
package com.caldario.xixinbase.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.database.table.FileDownloadTable;

/**
 * @ClassName: FileDownloadDbHelper 
 * @Description: 下载的文件或文件夹信息
 */
public class FileDownloadDbHelper extends SQLiteOpenHelper
{
	public FileDownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	public FileDownloadDbHelper(Context context)
	{
		// The file name reuses the table name. For example, user id 3 gives
		// "file_downLoad_table3", and the id defaults to 0 when none is stored.
		this(context, FileDownloadTable.TABLE_NAME + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null,
				3);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(FileDownloadTable.getCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.debug("se7en", "onUpgrade");
		// The cases have no break between them. Starting from version 1, both the
		// LENGTH/SIZE/CATEGORY group and the second group of columns are added. Starting from
		// version 2, only the second group is added. Versions 3 and above change nothing.
		switch (oldVersion)
		{
			case 1:
				db.execSQL("alter table " 
								+ FileDownloadTable.TABLE_NAME
								+ " add column " + FileDownloadTable.LENGTH + " long");
				db.execSQL("alter table "
						+ FileDownloadTable.TABLE_NAME
						+ " add column " + FileDownloadTable.SIZE + " varchar(50)");
				db.execSQL("alter table "
						+ FileDownloadTable.TABLE_NAME
						+ " add column " + FileDownloadTable.CATEGORY + " integer");
			case 2:
				db.execSQL("alter table " 
						+ FileDownloadTable.TABLE_NAME
						+ " add column " + FileDownloadTable.CREATE_TIME + " long");
				db.execSQL("alter table "
						+ FileDownloadTable.TABLE_NAME
						+ " add column " + FileDownloadTable.PREFIX + " varchar(100)");
				db.execSQL("alter table "
						+ FileDownloadTable.TABLE_NAME
						+ " add column " + FileDownloadTable.FROMTYPE + " integer");
				db.execSQL("alter table "
						+ FileDownloadTable.TABLE_NAME
						+ " add column " + FileDownloadTable.DESCRIPTION + " varchar(500)");
				db.execSQL("alter table "
						+ FileDownloadTable.TABLE_NAME
						+ " add column " + FileDownloadTable.FILESOURCE + " varchar(100)");
			case 3:

			case 4:

			default:

				break;
		}
	}
}
