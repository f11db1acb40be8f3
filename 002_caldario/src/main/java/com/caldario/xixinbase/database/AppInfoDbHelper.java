/*
 * Opens the local app info SQLite database, with one file per logged-in user, and creates its
 * single table from AppInfoTable's SQL the first time a file is opened.
 */
package com.caldario.xixinbase.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.database.table.AppInfoTable;

/**
 * 本地app信息
 *
 */
public class AppInfoDbHelper extends SQLiteOpenHelper
{
    public AppInfoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    public AppInfoDbHelper(Context context)
    {
        // The file name is "app_info_table" plus the stored user id. For example, id 7 gives
        // "app_info_table7", and 0 is used when no id is stored.
        this(context, "app_info_table" + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0),
                null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(AppInfoTable.getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
}
