/*
 * Opens the per-user SQLite database for chat messages at schema version 8. A new database is
 * created from the MessageColumns create statement. An older one is brought up to date by adding
 * columns in place.
 */
package com.caldario.xixinbase.modules.chat.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.chat.db.table.MessageColumns;

public class MessageDataDbHelper extends SQLiteOpenHelper
{
	public MessageDataDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	public MessageDataDbHelper(Context context)
	{
		// The database name ends with the current login user id from preferences, or 0 by default.
		// User 42 gets message_data_db42, so each account has a separate file.
		this(context, "message_data_db"
		        + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null, 8);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(MessageColumns.getCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.log("MessageDataDBHelper", "onUpgrade");
		// Cases fall through so every later migration step is applied as well.
		switch (oldVersion)
		{
			case 1:
				db.execSQL("ALTER TABLE message_date_table ADD COLUMN isRead integer;");
			case 2:
			case 3:
			case 4:
				db.execSQL("alter table message_date_table add column errorType integer");
				db.execSQL("alter table message_date_table add column errorMsg varchar(500)");
			case 5:
				db.execSQL("alter table message_date_table add column machineRoom varchar(100)");
			case 6:
				db.execSQL("alter table message_date_table add column msgByteContent blob");
			case 7:
				db.execSQL("alter table message_date_table add column description varchar(500)");
				db.execSQL("alter table message_date_table add column title varchar(100)");
				db.execSQL("alter table message_date_table add column source varchar(100)");
		}
	}
}
