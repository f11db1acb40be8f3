/*
 * Opens a per-user SQLite database and creates two tables in it on first open: a message list
 * table and a score table, both built from the schema classes. Callers share one helper through
 * getInstance, which builds it lazily from the context passed on the first call.
 */
package com.caldario.xixinbase.modules.friendcircle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.friendcircle.dbschema.FcMsgTableSchema;
import com.caldario.xixinbase.modules.friendcircle.dbschema.FcScoreTableSchema;

public class FcMsgDbHelper extends SQLiteOpenHelper{
private final String tag = FcMsgDbHelper.class.getSimpleName();
	
	private static FcMsgDbHelper instance=null;
	private Context context;
	
	public FcMsgDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version){
		super(context, name, factory, version);
		this.context = context;
	}
	
	public FcMsgDbHelper (Context context) {
		// The file name ends with the stored current-login user id, so each user gets a separate
		// file; with no stored id the default 0 gives FcMsgHelper0.
		this(context, "FcMsgHelper" + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null, 1);
	}
	
	/**
	 * The helper is built only on the first call and later calls ignore their context, so the
	 * database name keeps the user id read at that moment.
	 */
	synchronized public static FcMsgDbHelper getInstance(Context context) {
		if(instance==null) {
			instance = new FcMsgDbHelper(context);
		}
		
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.e(tag, "db onCreate");
		
		db.execSQL(FcMsgTableSchema.createTableSql);
		db.execSQL(FcScoreTableSchema.createScoreTableSql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
