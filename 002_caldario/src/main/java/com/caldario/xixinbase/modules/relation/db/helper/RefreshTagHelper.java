/*
 * Opens the per-user SQLite file refreshTag followed by the stored login user id, or 0 when unset,
 * at version 1. RefreshTagDB keeps its timestamps here, onCreate builds the table from
 * RefreshTagTable, and an upgrade runs nothing.
 */
package com.caldario.xixinbase.modules.relation.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.relation.db.table.RefreshTagTable;

public class RefreshTagHelper extends SQLiteOpenHelper {

    private static final int CUR_DB_VERSION = 1;
    public static final String DB_NAME = "refreshTag";

    public RefreshTagHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The id is read only at construction, so only a new helper, as built after
     * RefreshTagDB.logOut, picks up another user's file.
     */
    public RefreshTagHelper(Context context) {
        this(context, DB_NAME + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null, CUR_DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RefreshTagTable.getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
