/*
 * Stores download task records in the SQLite table file_downLoad_table and reads them back as
 * DownLoadDetailInfo objects. Each public method opens the database through a helper created
 * lazily from the static context, runs one statement or one upsert, then closes both database and
 * helper, so setContext must run before the first call. Rows are matched by save path together
 * with fromType, and public methods serialize on SYNC_TAG while opening and closing also take the
 * class monitor.
 */
package com.caldario.xixinbase.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.database.FileDownloadDbHelper;
import com.caldario.xixinbase.database.table.FileDownloadTable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 文件下载
 */
public class DownloadDao {
    /**
     * A string literal is interned, so this lock is the same object as any equal literal used
     * elsewhere, such as LoginAccountDao's SYNC_TAG, and operations of the two classes wait for
     * each other.
     */
    private static final String SYNC_TAG = "SYNC_TAG";
    private static FileDownloadDbHelper helper;
    private static SQLiteDatabase database;
    private static Context context;

    public static void setContext(Context context) {
        DownloadDao.context = context;
    }

    private synchronized static void openWritableDatabase() {
        if (null == helper) {
            helper = new FileDownloadDbHelper(context);
        }
        // The helper is kept across calls while the database handle is replaced on every open;
        // after close the helper hands out a newly opened database.
        database = helper.getWritableDatabase();
    }

    private synchronized static void openReadableDatabase() {
        if (null == helper) {
            helper = new FileDownloadDbHelper(context);
        }
        database = helper.getReadableDatabase();
    }

    /**
     * Reads each column by name from the current row, so the cursor must be positioned on a row
     * and queried with these columns, as FileDownloadTable.getColumns() supplies.
     */
    private static DownLoadDetailInfo fromCursor(Cursor cursor) {
        DownLoadDetailInfo info = new DownLoadDetailInfo();
        info.set_id(cursor.getLong(cursor
                .getColumnIndex("_id")));
        info.setFileId(cursor.getInt(cursor
                .getColumnIndex("FILE_ID")));
        info.setFileName(cursor.getString(cursor
                .getColumnIndex("FILE_NAME")));
        info.setIconUrl(cursor.getString(cursor
                .getColumnIndex("ICON")));
        info.setUrl(cursor.getString(cursor
                .getColumnIndex("URL")));
        info.setStatus(cursor.getInt(cursor
                .getColumnIndex("STATUS")));
        info.setProgress(cursor.getInt(cursor
                .getColumnIndex("PROGRESS")));
        info.setSavePath(cursor.getString(cursor
                .getColumnIndex("SAVE_PATH")));
        info.setLength(cursor.getLong(cursor
                .getColumnIndex("LENGTH")));
        info.setFileSource(cursor.getString(cursor
                .getColumnIndex("FILESOURCE")));
        info.setCreateTime(cursor.getLong(cursor
                .getColumnIndex("CREATE_TIME")));
        info.setPrefix(cursor.getString(cursor
                .getColumnIndex("PREFIX")));
        info.setDescription(cursor.getString(cursor
                .getColumnIndex("DESCRIPTION")));
        info.setFromType(cursor.getInt(cursor
                .getColumnIndex("FROMTYPE")));
        return info;
    }

    public static ContentValues toContentValues(DownLoadDetailInfo info) {
        // _id is left out so an insert gets a new id from SQLite and an update keeps the existing
        // one; CATEGORY is the column queryByFromTypeAndCategory filters on.
        ContentValues values = new ContentValues();
        values.put("FILE_ID", info.getFileId());
        values.put("FILE_NAME", info.getFileName());
        values.put("ICON", info.getIconUrl());
        values.put("STATUS", info.getStatus());
        values.put("PROGRESS", info.getProgress());
        values.put("SAVE_PATH", info.getSavePath());
        values.put("URL", info.getUrl());
        values.put("LENGTH", info.getLength());
        values.put("CREATE_TIME", info.getCreateTime());
        values.put("CATEGORY", info.getFileCategory());
        values.put("DESCRIPTION", info.getDescription());
        values.put("FILESOURCE", info.getFileSource());
        values.put("FROMTYPE", info.getFromType());
        values.put("PREFIX", info.getPrefix());
        values.put("SIZE", info.getSize());
        return values;
    }

    /**
     * 保存下载任务（按路径和fromType）
     */
    public static long save(DownLoadDetailInfo info) {
        // Returns the matched row's _id when a row with the same path and fromType was updated, or
        // the insert result otherwise, which SQLite reports as -1 when the insert fails.
        synchronized (SYNC_TAG) {
            long index;
            openWritableDatabase();
            index = upsert(info, database);
            close();
            return index;
        }
    }

    /**
     * 更新下载任务（按路径和fromType）
     */
    public static void update(DownLoadDetailInfo info) {
        synchronized (SYNC_TAG) {
            openWritableDatabase();
            // Only rewrites existing rows: when no row has this path and fromType nothing is
            // inserted, unlike save. Appending "" turns the path and fromType into selection
            // arguments, with a null path becoming the text "null".
            database.update("file_downLoad_table",
                    toContentValues(info), "SAVE_PATH = ? and FROMTYPE = ?",
                    new String[]{info.getSavePath() + "", info.getFromType() + ""});
            close();
        }
    }

    /**
     * 更新或者插入
     */
    private static long upsert(DownLoadDetailInfo info, SQLiteDatabase db) {
        // The caller must already hold SYNC_TAG and pass an open writable database; this method
        // neither opens nor closes it.
        long index;
        Cursor cur = db.query("file_downLoad_table",
                new String[]{"_id"},
                "SAVE_PATH = ? and FROMTYPE = ?", new String[]{info.getSavePath() + "", info.getFromType() + ""}, null, null, null);
        if (cur.getCount() > 0) { // update
            cur.moveToFirst();
            // With several matching rows the first row's id is returned, while the update below
            // rewrites every matching row.
            index = cur.getLong(0);

            db.update("file_downLoad_table", toContentValues(info),
                    "SAVE_PATH = ? and FROMTYPE = ?",
                    new String[]{info.getSavePath() + "", info.getFromType() + ""});
        } else { // insert
            index = db.insert("file_downLoad_table", null,
                    toContentValues(info));
        }
        cur.close();
        return index;
    }

    /**
     * 删除下载任务（按路径和fromType）
     */
    public static void deleteByPathAndType(String path, int fromType) {
        synchronized (SYNC_TAG) {
            openWritableDatabase();
            database.delete("file_downLoad_table",
                    "SAVE_PATH = ? and FROMTYPE = ?",
                    new String[]{path + "", fromType + ""});
            close();
        }
    }

    /**
     * 删除下载任务（按路径列表）
     */
    public static void deleteByPaths(List<DownLoadDetailInfo> infos, int fromType) {
        if (infos.isEmpty()) {
            return;
        }
        synchronized (SYNC_TAG) {
            // One placeholder per path gives the shape SAVE_PATH in (?,?,?) and FROMTYPE = ? for
            // three infos, with four arguments; fromType is added after all paths because its
            // placeholder comes last, and the early return keeps the list from being empty.
            StringBuilder sb = new StringBuilder();
            List<String> args = new ArrayList<String>();
            sb.append("(");
            for (int i = 0; i < infos.size(); i++) {
                DownLoadDetailInfo info = infos.get(i);
                // 路径作为参数传入，避免拼接进 SQL
                sb.append("?");
                args.add(info.getSavePath() + "");
                if (i == infos.size() - 1) {
                    sb.append(")");
                } else {
                    sb.append(",");
                }
            }
            args.add(fromType + "");
            openWritableDatabase();
            database.delete("file_downLoad_table",
                    "SAVE_PATH in " + sb.toString() + " and FROMTYPE = ?", args.toArray(new String[args.size()]));
            close();

        }
    }

    public static List<DownLoadDetailInfo> queryByFromType(int fromType) {
        List<DownLoadDetailInfo> infos = new ArrayList<DownLoadDetailInfo>();
        // Any exception is swallowed and the rows read so far are returned, so an error yields a
        // partial or empty list rather than a failure; rows come ordered by CREATE_TIME ascending,
        // oldest first.
        try {
            synchronized (SYNC_TAG) {
                openReadableDatabase();
                Cursor cursor = database.query("file_downLoad_table",
                        FileDownloadTable.getColumns(), "FROMTYPE= ?",
                        new String[]{fromType + ""}, null, null, "CREATE_TIME");
                while (cursor.moveToNext()) {
                    infos.add(fromCursor(cursor));
                }
                cursor.close();
                close();
            }
        } catch (Exception e) {
        }
        return infos;
    }

    public static List<DownLoadDetailInfo> queryByFromTypeAndCategory(int fromType, int category) {
        List<DownLoadDetailInfo> infos = new ArrayList<DownLoadDetailInfo>();
        try {
            synchronized (SYNC_TAG) {
                openReadableDatabase();
                // Same as queryByFromType with an extra CATEGORY filter; an error prints a stack
                // trace and returns the rows read so far.
                Cursor cursor = database.query("file_downLoad_table",
                        FileDownloadTable.getColumns(), "FROMTYPE= ? and CATEGORY = ?",
                        new String[]{fromType + "", category + ""}, null, null, "CREATE_TIME");
                while (cursor.moveToNext()) {
                    infos.add(fromCursor(cursor));
                }
                cursor.close();
                close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * 查询下载任务（根据路径和fromType）
     */
    public static DownLoadDetailInfo queryByPathAndType(String path, int fromType) {
        synchronized (SYNC_TAG) {
            DownLoadDetailInfo info = null;
            openReadableDatabase();
            Cursor cursor = database.query("file_downLoad_table",
                    FileDownloadTable.getColumns(), "SAVE_PATH = ? and FROMTYPE = ?", new String[]{
                            path, fromType + ""}, null, null,
                    null);
            // Returns the first matching row, or null when no row has this path and fromType; the
            // path goes in as given, without the "" append used elsewhere.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                info = fromCursor(cursor);
            }
            cursor.close();
            close();
            return info;
        }
    }

    /**
     * The null checks let close run before any open; the helper reference survives, so later opens
     * reuse it.
     */
    public static synchronized void close() {
        if (database != null)
            database.close();
        if (helper != null)
            helper.close();
    }

    public static void reset() {
        // Only clears the references without closing them, so the next open builds a new helper
        // from whatever context setContext last stored.
        database = null;
        helper = null;
    }
}
