/*
 * Opens the per-user SQLite file for location alerts. The one-argument constructor names the file
 * after the int stored under SHARE_PRE_CURR_LOGIN_USER and uses version 1. onCreate builds the
 * table from LocationSchema's SQL when the file is first created.
 */
package com.caldario.xixinbase.modules.desk.location.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.desk.location.schema.LocationSchema;

public class LocationDbHelper extends SQLiteOpenHelper {
    public LocationDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public LocationDbHelper(Context context) {
        // The name is fixed when the helper is built: 42 gives "locationdb42", and no stored value
        // gives "locationdb0".
        this(context, "locationdb" + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LocationSchema.getCreateSql());
    }

    /**
     * SQLiteOpenHelper calls this only when the version passed to the constructor is higher than
     * the version stored in the file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
