/*
 * Opens a per-user SQLite database at version 2 holding the main and child new-message tables, and
 * shares one helper through getInstance. clearInstance drops that helper so the next getInstance
 * builds a fresh one.
 */
package com.caldario.xixinbase.modules.friendcircle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.friendcircle.dbschema.NewMsgTableSchema;

public class NewMsgDbHelper extends SQLiteOpenHelper{
private final String tag = NewMsgDbHelper.class.getSimpleName();
	
	private static NewMsgDbHelper instance=null;
	private Context context;
	
	public NewMsgDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version){
		super(context, name, factory, version);
		this.context = context;
	}
	
	public NewMsgDbHelper (Context context) {
		// The name ends with the current-login user id, defaulting to 0, giving for example
		// fcnewmsgdb0 when no id is stored.
		this(context, "fcnewmsgdb" + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null, 2);
	}
	
	synchronized public static NewMsgDbHelper getInstance(Context context) {
		if(instance==null) {
			instance = new NewMsgDbHelper(context);
		}
		
		return instance;
	}
	
	/**
	 * After this, the next getInstance reads the login user id again and so opens that user's
	 * file.
	 */
	synchronized public static void clearInstance() {
		instance = null;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.e(tag, "db onCreate");
		
		db.execSQL(NewMsgTableSchema.createMainNewMsgSql);
		db.execSQL(NewMsgTableSchema.createChildNewMsgSql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an old version of 1 is handled, and no tables are created or altered here.
		switch (oldVersion) {
		case 1:
			// This deletes the file named exactly fcnewmsgdb, which carries no user-id suffix.
			context.deleteDatabase("fcnewmsgdb");
			Logger.e(tag, "db version is " + oldVersion + " onUpgrade to " +  newVersion);
			break;

		default:
			break;
		}
	}
}
