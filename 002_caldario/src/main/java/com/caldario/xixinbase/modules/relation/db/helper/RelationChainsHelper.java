package com.caldario.xixinbase.modules.relation.db.helper;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldario.libs.utils.StorageUtils;

/**
 * The file is named relationDB plus the logged-in user id (0 when unset) and opens at version 7.
 * onCreate makes the three tables RelationDB reads: groups, their members and public accounts.
 * onUpgrade runs no SQL.
 */
public class RelationChainsHelper extends SQLiteOpenHelper {

    public RelationChainsHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public RelationChainsHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public RelationChainsHelper(Context context) {
        this(context, "relationDB" + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0), null, 7);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table qun (qunType integer, groupId integer, data text,"
                + " primary key (qunType, groupId))");
        db.execSQL("create table member (qunType integer, groupId integer, userId integer,"
                + " role integer, data text, primary key (qunType, groupId, userId))");
        db.execSQL("create table public_account (publicId integer primary key, type integer,"
                + " data text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
