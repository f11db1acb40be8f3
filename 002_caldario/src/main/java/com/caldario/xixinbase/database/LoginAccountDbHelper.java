/*
 * Opens the database that stores saved login accounts, at version 3. It creates the account table
 * on first open and adds the time column when a version 2 file is upgraded.
 */
package com.caldario.xixinbase.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.database.table.LoginAccountTable;

/**
 * 用来保存用户登录账号
 *
 */
public class LoginAccountDbHelper extends SQLiteOpenHelper
{
    public LoginAccountDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    public LoginAccountDbHelper(Context context)
    {
        // The file name has no user id suffix, so all users share one accounts database.
        this(context, LoginAccountTable.TABLE_NAME, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        Logger.error("ljp", "LoginAccountHelper onCreate");
        db.execSQL(LoginAccountTable.getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Logger.error("ljp", "LoginAccountHelper onUpgrade");
        // Only a version 2 file gets the time column. A version 1 file matches no case and keeps
        // its columns.
        switch (oldVersion)
        {
            case 2:
                db.execSQL("alter table "
                        + LoginAccountTable.TABLE_NAME
                        + " add column " + LoginAccountTable.TIME + " long");
            default:

                break;
        }
    }
}
