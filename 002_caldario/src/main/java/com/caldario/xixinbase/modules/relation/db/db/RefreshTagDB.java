/*
 * Records when each cached list was last refreshed, keyed by type, level and id, in a per-user
 * SQLite table reached through RefreshTagHelper, and answers whether a refresh is due. Every
 * public operation takes the SYNC_TAG lock, opens the database into the shared static db, runs its
 * query and then calls dispose, so the connection is closed after each call while helper is kept.
 * The update methods stamp a row with the current time through updateTag. needRefresh reads that
 * row back and reports true when it is absent or at least seven days old. setContext must be
 * called before the first operation, since the helper is built from mContext.
 */
package com.caldario.xixinbase.modules.relation.db.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.relation.bean.RefreshTag;
import com.caldario.xixinbase.modules.relation.db.helper.RefreshTagHelper;
import com.caldario.xixinbase.modules.relation.db.table.RefreshTagTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RefreshTagDB {

    public static final String TAG = RefreshTagDB.class.getSimpleName();
    /**
     * Read only when a helper has to be built, so it must be set before any query or update.
     */
    private static Context mContext;
    private static RefreshTagHelper helper;
    private static SQLiteDatabase db;
    /**
     * A string literal constant is interned, so every synchronized block here locks the same
     * single monitor.
     */
    private static final String SYNC_TAG = "SYNC_TAG";
    public static final int REFRESH_GROUP_COUNT = 6;
    private static final int SEVEN_DAY = 7;

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * With the helper dropped, the next operation builds a new one, which reads the login user id
     * preference again to pick its file name.
     */
    public static void logOut() {
        synchronized (SYNC_TAG) {
            db = null;
            helper = null;
        }
    }

    /**
     * Runs after each operation. The references stay set, so the next call reopens the database
     * through the same helper.
     */
    public static void dispose() {

        if (db != null) {
            db.close();
        }
        if (helper != null) {
            helper.close();
        }
    }

    /**
     * Returns the first row matching type, level and id, or null when none matches.
     */
    private static RefreshTag getTag(int type, int level, long id) {
        synchronized (SYNC_TAG) {
            getReadableDB();
            Cursor cursor = queryTag(type, level, id);
            RefreshTag tag = null;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                tag = getRefreshTag(cursor);
            }
            cursor.close();
            dispose();
            return tag;
        }

    }

    /**
     * Each update method pairs a type code with level 1 and id 0 for a whole list, or with level 2
     * and the given id for one entity, and then rereads the row through getTag.
     */
    public static void updateFriendListTag() {
        updateTag(5, 1, 0);
        Logger.d(TAG, "更新好友列表成功");
        getTag(5, 1, 0);
    }

    public static void updateFamilyListTag() {
        updateTag(9, 1, 0);
        Logger.d(TAG, "更新家人列表成功");
        getTag(9, 1, 0);
    }

    public static void updateGroupListTag() {
        updateTag(1, 1, 0);
        Logger.d(TAG, "更新群列表成功");
        getTag(1, 1, 0);
    }

    /**
     * A level 2 row keyed by groupId, so each group keeps its own timestamp.
     */
    public static void updateGroupMemberTag(long groupId) {
        updateTag(1, 2, groupId);
        Logger.d(TAG, "更新群成员列表成功 groupId = " + groupId);
        getTag(1, 2, groupId);
    }

    public static void updateDiscussListTag() {
        updateTag(2, 1, 0);
        Logger.d(TAG, "更新讨论组列表成功");
        getTag(2, 1, 0);
    }

    public static void updateDiscussMemberTag(long discussId) {
        updateTag(2, 2, discussId);
        Logger.d(TAG, "更新讨论组成员列表成功 discussId = " + discussId);
        getTag(2, 2, discussId);
    }

    public static void updateClassListTag() {
        updateTag(4, 1, 0);
        Logger.d(TAG, "更新班级列表成功");
        getTag(4, 1, 0);
    }

    public static void updateClassMemberTag(long classId) {
        updateTag(4, 2, classId);
        Logger.d(TAG, "更新班级成员列表成功 classId = " + classId);
        getTag(4, 2, classId);
    }

    public static void updatePublicAccountListTag() {
        updateTag(10, 1, 0);
        Logger.d(TAG, "更新公众号列表成功");
        getTag(10, 1, 0);
    }

    public static void updatePublicAccountMenuTag(long accountId) {
        updateTag(10, 2, accountId);
        Logger.d(TAG, "更新公众号菜单成功 accountId = " + accountId);
        getTag(10, 2, accountId);
    }

    /**
     * Looks up the level 2 row for this type and id; true means a refresh is due.
     */
    public static boolean needRefresh(int type, long id) {
        synchronized (SYNC_TAG) {
            getReadableDB();
            Cursor cursor = queryTag(type, 2, id);
            return contrastResult(cursor);
        }
    }

    /**
     * For level 1, queryTag ignores the id, so the 0 passed here is never matched.
     */
    public static boolean needRefresh(int type) {
        synchronized (SYNC_TAG) {
            getReadableDB();
            Cursor cursor = queryTag(type, 1, 0);
            return contrastResult(cursor);
        }
    }

    /**
     * Returns true for a null or empty cursor, otherwise defers to contrastTime on the stored
     * time. A non-null cursor is closed and the database disposed before the time is compared.
     */
    private static boolean contrastResult(Cursor cur) {
        if (cur == null) {
            Logger.e(TAG, "contrastResult cur = null");
            return true;
        }
        RefreshTag tag = null;
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            tag = getRefreshTag(cur);
        }
        cur.close();
        dispose();
        if (tag == null) {
            Logger.e(TAG, "contrastResult getRefreshTag = null");
            return true;
        }

        return contrastTime(tag.getTime());
    }

    /**
     * The cutoff is seven calendar days before now. With now on the 10th at 12:00, a stored time
     * on the 2nd is older than the cutoff of the 3rd at 12:00, so the result is true. A time on
     * the 4th gives false, and so does a time exactly equal to the cutoff.
     */
    public static boolean contrastTime(long timeMillis) {
        Calendar mCal = Calendar.getInstance();
        mCal.add(Calendar.DAY_OF_MONTH, -SEVEN_DAY);
        return mCal.getTimeInMillis() > timeMillis;
    }

    private static void updateTag(int type, int level, long id) {
        synchronized (SYNC_TAG) {
            getWritableDB();

            // The row always gets the current wall-clock time, and TAG_ID is stored as given, even
            // for level 1 rows.
            RefreshTag tag = new RefreshTag();
            tag.setType(type);
            tag.setLevel(level);
            tag.setId(id);
            tag.setTime(System.currentTimeMillis());

            // A matching row is updated in place and otherwise a new one is inserted, so repeated
            // calls for the same key do not add rows.
            Cursor cursor = queryTag(type, level, id);
            if (cursor != null && cursor.getCount() > 0) {
                // This filter always includes TAG_ID, unlike the level 1 query; level 1 callers
                // pass id 0, which matches what insert stores.
                db.update("RefreshTag", getContentValue(tag), "TAG_TYPE = ? and TAG_LEVEV = ? and TAG_ID = ?", new String[]{type + "", level + "", id + ""});
            } else {
                insertTag(tag);
            }
            cursor.close();
            dispose();
        }
    }

    /**
     * Returns the last refresh times of the six level 1 list rows, in the order of types. A slot
     * stays 0 when its row is absent or its read throws.
     */
    public static long[] queryTagArray() {

        int[] types = new int[]{5, 9, 1, 2, 4, 10};
        long[] countAll = new long[types.length];

        synchronized (SYNC_TAG) {
            getReadableDB();
            for (int i = 0; i < types.length; i++) {
                // Failures are logged per type, so one bad read does not stop the remaining types.
                try {
                    Cursor cursor = queryTag(types[i], 1, 0);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        long time = cursor.getLong(cursor
                                .getColumnIndex("TAG_TIME"));
                        countAll[i] = time;
                    }
                    cursor.close();
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
            dispose();
        }
        return countAll;
    }

    /**
     * Returns every row of the given type, at any level and id, or an empty list when none
     * matches.
     */
    public static List<RefreshTag> queryAllMemberTagList(int tagType) {
        synchronized (SYNC_TAG) {
            getReadableDB();
            List<RefreshTag> list = new ArrayList<RefreshTag>();
            Cursor cursor = queryAllMemberTag(tagType);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(getRefreshTag(cursor));
                }
            }
            cursor.close();
            dispose();
            return list;
        }
    }

    private static Cursor queryAllMemberTag(int tagType) {
        return db.query("RefreshTag", RefreshTagTable.getColumns(), "TAG_TYPE = ?",
                new String[]{tagType + ""}, null, null, null);
    }

    /**
     * Level 1 rows are matched on type and level only, while any other level also matches TAG_ID.
     * The numbers go in as strings in the selection arguments.
     */
    private static Cursor queryTag(int type, int level, long id) {
        if (level == 1) {
            return db.query("RefreshTag", RefreshTagTable.getColumns(), "TAG_TYPE = ? and TAG_LEVEV = ?",
                    new String[]{type + "", level + ""}, null, null, null);
        } else {
            return db.query("RefreshTag", RefreshTagTable.getColumns(), "TAG_TYPE = ? and TAG_LEVEV = ? and TAG_ID = ?",
                    new String[]{type + "", level + "", id + ""}, null, null, null);
        }
    }

    /**
     * Used for both insert and update, so an update also rewrites the key columns, with the same
     * values.
     */
    private static ContentValues getContentValue(RefreshTag tag) {

        ContentValues values = new ContentValues();
        values.put("TAG_ID", tag.getId());
        values.put("TAG_TYPE", tag.getType());
        values.put("TAG_TIME", tag.getTime());
        values.put("TAG_LEVEV", tag.getLevel());
        return values;
    }

    /**
     * Reads the cursor's current row; the caller must already have moved it onto a row.
     */
    private static RefreshTag getRefreshTag(Cursor cursor) {
        RefreshTag tag = new RefreshTag();

        tag.setId(cursor.getLong(cursor.getColumnIndex("TAG_ID")));
        tag.setType(cursor.getInt(cursor.getColumnIndex("TAG_TYPE")));
        tag.setLevel(cursor.getInt(cursor.getColumnIndex("TAG_LEVEV")));
        tag.setTime(cursor.getLong(cursor.getColumnIndex("TAG_TIME")));

        return tag;
    }

    private static void insertTag(RefreshTag tag) {
        db.insert("RefreshTag", null, getContentValue(tag));
    }

    /**
     * Builds the helper lazily and stores the connection in the shared db field that the query
     * methods use. Callers hold the SYNC_TAG lock.
     */
    private static void getWritableDB() {
        if (helper == null) {
            helper = new RefreshTagHelper(mContext);
        }
        db = helper.getWritableDatabase();
    }

    private static void getReadableDB() {
        if (helper == null) {
            helper = new RefreshTagHelper(mContext);
        }
        db = helper.getReadableDatabase();
    }

}
