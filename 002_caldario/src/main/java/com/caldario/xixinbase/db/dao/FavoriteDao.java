/*
 * Keeps favorite files in the SQLite table favorite_table, matched by file path when saving,
 * checking and deleting by path, and by _id when deleting or updating by id. Every public
 * operation except setContext and reset is static synchronized, so they all take the class
 * monitor, and each opens the database through a lazily created helper, runs its statements and
 * closes both database and helper before returning. setContext must run before the first call
 * because the helper is built from that context.
 */
package com.caldario.xixinbase.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.database.FavoriteDbHelper;
import com.caldario.xixinbase.database.table.FavoriteTable;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDao {
    private static FavoriteDbHelper helper;
    private static SQLiteDatabase database;
    private static Context context;

    public static void setContext(Context context) {
        FavoriteDao.context = context;
    }

    private synchronized static void openWritableDatabase() {
        if (null == helper) {
            helper = new FavoriteDbHelper(context);
        }
        database = helper.getWritableDatabase();
    }

    private synchronized static void openReadableDatabase() {
        if (null == helper) {
            helper = new FavoriteDbHelper(context);
        }
        database = helper.getReadableDatabase();
    }

    /**
     * 关闭数据库
     */
    public synchronized static void close() {
        // Neither reference is checked for null, so this may only be called after an open has
        // created the helper and database.
        database.close();
        helper.close();
    }

    private synchronized static ContentValues toContentValues(
            Favorite favorite) {
        // _id is not written, so an insert gets a new id and updateById keeps the row's id.
        ContentValues cv = new ContentValues();
        cv.put("contentType",
                favorite.getcContentType());
        cv.put("creatTime",
                favorite.getDwCreateTime());
        cv.put("fileName",
                favorite.getFileName());
        cv.put("filePath",
                favorite.getFilePath());
        cv.put("fileSize",
                favorite.getFileSize());
        cv.put("Reserve",
                favorite.getDwReserve());
        cv.put("fileUrl", favorite.getFileUrl());
        return cv;
    }

    private synchronized static Favorite fromCursor(Cursor cursor) {
        Favorite favorite = new Favorite();
        favorite.set_id(cursor.getLong(cursor
                .getColumnIndex("_id")));
        favorite.setcContentType(cursor.getInt(cursor
                .getColumnIndex("contentType")));
        favorite.setDwCreateTime(cursor.getLong(cursor
                .getColumnIndex("creatTime")));
        favorite.setFileName(cursor.getString(cursor
                .getColumnIndex("fileName")));
        favorite.setFilePath(cursor.getString(cursor
                .getColumnIndex("filePath")));
        favorite.setFileSize(cursor.getInt(cursor
                .getColumnIndex("fileSize")));
        favorite.setDwReserve(cursor.getString(cursor
                .getColumnIndex("Reserve")));
        favorite.setFileUrl(cursor.getString(cursor
                .getColumnIndex("fileUrl")));
        return favorite;
    }

    public synchronized static void save(Favorite favorite, String filePath) {
        Cursor curNormal = null;
        openWritableDatabase();
        // 查询数据库是否有同一路径的数据
        curNormal = database.query("favorite_table",
                FavoriteTable.getColumns(), "filePath"
                        + "=?", new String[]{String.valueOf(filePath)},
                null, null, null);
        // The row found by the filePath argument is rewritten with the favorite's own values, its
        // path included: save(f, "/a") with f's path "/b" turns the "/a" row into a "/b" row.
        if (curNormal.getCount() > 0) {
            ContentValues cv = toContentValues(favorite);
            database.update("favorite_table", toContentValues(favorite),
                    "filePath" + "=?", new String[]{filePath});
            curNormal.close();
            close();
        } else {
            curNormal.close();
            // When the argument path has no row, a second lookup uses the favorite's own path and
            // inserts only when that path is also free, so this branch adds no second row for the
            // favorite's path.
            curNormal = database.query("favorite_table",
                    FavoriteTable.getColumns(), "filePath"
                            + "=?", new String[]{String.valueOf(favorite.getFilePath())},
                    null, null, null);
            // 添加到数据库
            if (curNormal.getCount() == 0) {
                ContentValues cv = toContentValues(favorite);
                database.insert("favorite_table", null, cv);
            }
            curNormal.close();
            close();
        }

    }

    public synchronized static boolean exists(String filePath) {
        Cursor cur = null;
        boolean isExists;
        openReadableDatabase();
        // 查询数据库是否有同一路径的数据
        cur = database.query("favorite_table",
                FavoriteTable.getColumns(), "filePath"
                        + "=?", new String[]{String.valueOf(filePath)},
                null, null, null);

        // True when at least one row has this path.
        isExists = (cur.getCount() > 0);
        cur.close();
        close();

        return isExists;
    }

    public synchronized static List<Favorite> queryByContentType(int contentType) {

        List<Favorite> list = new ArrayList<Favorite>();
        Cursor cur = null;
        openWritableDatabase();
        // 查询该类型的所有数据，按 id 倒序
        cur = database.query("favorite_table",
                FavoriteTable.getColumns(), "contentType"
                        + "=? order by " + "_id" + " desc ",
                new String[]{String.valueOf(contentType)}, null,
                null, null);
        // The order by text sits inside the selection string, which SQLite accepts after the WHERE
        // condition; an empty result leaves the list empty.
        if (cur != null && cur.getCount() != 0) {
            while (cur.moveToNext()) {
                list.add(fromCursor(cur));
            }
        }

        cur.close();
        close();
        return list;

    }

    public synchronized static void deleteById(long id) {
        openWritableDatabase();
        database.delete("favorite_table",
                "_id" + "=?",
                new String[]{String.valueOf(id)});
        close();
    }

    public synchronized static void deleteByPath(String filePath) {
        openWritableDatabase();
        database.delete("favorite_table",
                "filePath" + "=?",
                new String[]{String.valueOf(filePath)});
        close();
    }

    public synchronized static void updateById(Favorite favorite) {
        openWritableDatabase();
        // Matches on favorite.get_id(), so the favorite must carry the id read back by fromCursor;
        // every column except _id is overwritten.
        database.update("favorite_table",
                toContentValues(favorite), "_id" + " = ?",
                new String[]{favorite.get_id() + ""});
        close();
    }

    /**
     * Clears the references without closing them, so the next open builds a fresh helper.
     */
    public static void reset() {
        database = null;
        helper = null;
    }

}
