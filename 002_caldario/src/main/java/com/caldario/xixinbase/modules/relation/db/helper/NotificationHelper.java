/*
 * Opens a per-user SQLite file named notification_db followed by the stored login user id, or 0
 * when none is stored, at version 1. On first creation it builds the table from
 * NotificationTable's SQL, and an upgrade runs nothing.
 */
package com.caldario.xixinbase.modules.relation.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.relation.db.table.NotificationTable;

public class NotificationHelper extends SQLiteOpenHelper {

    private static final int CUR_DB_VERSION = 1;
    public static final String DB_NAME = "notification_db";

    public NotificationHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The user id is read once, when the helper is constructed.
     */
    public NotificationHelper(Context context) {
        this(context, DB_NAME + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null, CUR_DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(NotificationTable.getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
