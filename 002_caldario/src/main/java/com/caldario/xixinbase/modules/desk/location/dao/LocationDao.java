/*
 * Stores and reads location alerts as ParentingNotification rows in location_data_table, through
 * one static helper and database handle shared by all callers. Each public operation takes the
 * same string-literal lock and opens the database. It then does one insert, delete or paged query,
 * and closes both handle and helper before releasing the lock, so no handle stays open between
 * calls. setContext must run before the first operation, since the helper is built lazily from
 * that context. reset drops the helper so the next operation builds a new one.
 */
package com.caldario.xixinbase.modules.desk.location.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;
import com.caldario.xixinbase.modules.desk.location.db.LocationDbHelper;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {
    private static SQLiteDatabase database;
    private static LocationDbHelper dbHelper;
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * The existing helper is kept even after closeAll, since SQLiteOpenHelper reopens its database
     * on the next getWritableDatabase call; only reset forces a new helper.
     */
    private static void openWritable() {
        if (dbHelper == null) {
            dbHelper = new LocationDbHelper(context);
        }
        database = dbHelper.getWritableDatabase();
    }

    private static void openReadable() {
        if (dbHelper == null) {
            dbHelper = new LocationDbHelper(context);
        }
        database = dbHelper.getReadableDatabase();
    }

    private static void closeAll() {
        database.close();
        dbHelper.close();
    }

    /**
     * Maps one cursor row to a notification; the senderId column fills the userId property,
     * mirroring insert.
     */
    private static ParentingNotification readNotification(Cursor cursor) {
        ParentingNotification notification = new ParentingNotification();
        notification.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        notification.setActionType(cursor.getInt(cursor.getColumnIndex("action_type")));
        notification.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        notification.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        notification.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        notification.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
        notification.setUserId(cursor.getLong(cursor.getColumnIndex("senderId")));
        notification.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
        return notification;
    }

    /**
     * Stores one alert in the columns readNotification reads.
     */
    public static void insert(ParentingNotification notification) {
        // The database field is static and reassigned on every open, so holding the lock keeps one
        // thread from closing a handle another thread is still using.
        synchronized ("SYNC_TAG") {
            openWritable();
            ContentValues values = new ContentValues();
            values.put("action_type", notification.getActionType());
            values.put("latitude", notification.getLatitude());
            values.put("longitude", notification.getLongitude());
            values.put("phone", notification.getPhone());
            values.put("distance", notification.getDistance());
            values.put("senderId", notification.getUserId());
            values.put("createTime", notification.getCreateTime());
            database.insert("location_data_table", null, values);
            closeAll();
        }
    }

    public static boolean deleteBySender(long senderId) {
        boolean success = false;
        // Interned string literals are one object, so this block and queryPage share a lock.
        // deleteAll takes the same lock.
        synchronized ("SYNC_TAG") {
            openWritable();
            // Returns true when at least one row for the sender was removed; no match leaves
            // success false.
            if (database.delete("location_data_table", "senderId = ?", new String[]{"" + senderId}) != 0) {
                success = true;
            }
            closeAll();
        }
        return success;
    }

    public static void deleteAll() {
        synchronized ("SYNC_TAG") {
            openWritable();
            database.delete("location_data_table", null, null);
            closeAll();
        }
    }

    public static List<ParentingNotification> queryPage(int page, int size) {
        List<ParentingNotification> messageList = new ArrayList();
        synchronized ("SYNC_TAG") {
            openReadable();
            // Page is 1-based: page 3 with size 20 skips 40 rows and returns the next 20, highest
            // _id first.
            Cursor c = database.rawQuery("select * from location_data_table order by _id desc limit ? , ?", new String[]{"" + (page - 1) * size, "" + size});
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    messageList.add(readNotification(c));
                }
            }
            c.close();
            closeAll();
        }
        return messageList;
    }

    /**
     * Nulls the fields without closing anything. The next operation then builds a fresh helper,
     * whose file name uses the user id stored at that moment.
     */
    public static void reset() {
        database = null;
        dbHelper = null;
    }
}
