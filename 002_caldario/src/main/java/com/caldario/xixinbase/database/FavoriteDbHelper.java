/*
 * Opens the per-user favorites database at schema version 2. It creates the favorite table on a
 * new install and adds the fileUrl column when a version 1 file is opened.
 */
package com.caldario.xixinbase.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.database.table.FavoriteTable;

public class FavoriteDbHelper extends SQLiteOpenHelper
{
	public FavoriteDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	public FavoriteDbHelper(Context context)
	{
		// The file name is "favorite_helper" plus the stored user id, which defaults to 0. Version
		// 2 here is what makes version 1 files go through onUpgrade.
		this(context, "favorite_helper"
				+ StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), 
				null, 2);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(FavoriteTable.getCreateSql());
		Logger.debug("FavoriteHelper", "onUpgrade");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.debug("FavoriteHelper", "onUpgrade");
		switch (oldVersion)
		{
			case 1:
				// New files already get fileUrl from FavoriteTable's create SQL, so this step only
				// runs for files created at version 1.
				db.execSQL("ALTER TABLE favorite_table ADD COLUMN fileUrl varchar(500);");
			default:
				break;
		}
	}

}
