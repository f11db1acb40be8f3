/*
 * Opens the per-user SQLite database for the session list at schema version 6. A new database uses
 * the SessionHistorySchema create statement, and an older one gains columns through onUpgrade.
 */
package com.caldario.xixinbase.modules.chat.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.chat.db.table.SessionHistorySchema;

public class SessionHistoryDbHelper extends SQLiteOpenHelper
{

	public SessionHistoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	public SessionHistoryDbHelper(Context context)
	{
		// Adding the current login user id (0 by default) to the name keeps one database file per
		// account.
		this(context, "session_history_db"
		        + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null, 6);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(SessionHistorySchema.getCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.log("SessionHistoryDBHelper", "onUpgrade");
		// Cases fall through so every later migration step is applied as well.
		switch (oldVersion)
		{
			case 1:
				// Only this step sets a default, so existing rows upgraded from version 1 read 0
				// in this column rather than null.
				db.execSQL("ALTER TABLE session_istory ADD COLUMN deletelStatus INTEGER DEFAULT 0;");
			case 2:
			case 3:
				db.execSQL("alter table session_istory add column topMsg long");
				db.execSQL("alter table session_istory add column newMsgNotify integer");
			case 4:
				db.execSQL("alter table session_istory add column frienddelstatus integer");
			case 5:
				db.execSQL("alter table session_istory add column draftMsg varchar(500)");
				db.execSQL("alter table session_istory add column isStranger integer");
				db.execSQL("alter table session_istory add column isShieldMsg integer");
		}
	}

}
