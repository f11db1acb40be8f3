/*
 * Remembers accounts that have logged in, storing account name, pwd, header and login time in
 * login_account_table with the account name as the match key. save inserts a new account or hands
 * an existing one to update, and queryAll lists every stored account, most recent login first.
 * Each public method takes the class monitor and then SYNC_TAG, opens the database through a
 * helper created lazily from the static context, and closes both before returning; setContext must
 * run first.
 */
package com.caldario.xixinbase.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.xixinbase.bean.LoginAccount;
import com.caldario.xixinbase.database.LoginAccountDbHelper;
import com.caldario.xixinbase.database.table.LoginAccountTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆账户数据库操作类
 *
 */
public class LoginAccountDao {
    /**
     * As an interned literal this is the same lock object as DownloadDao's SYNC_TAG, so operations
     * of the two classes wait for each other.
     */
    private static final String SYNC_TAG = "SYNC_TAG";
    private static LoginAccountDbHelper helper;
    private static SQLiteDatabase database;
    private static Context context;

    public static void setContext(Context context) {
        LoginAccountDao.context = context;
    }

    private synchronized static void openWritableDatabase() {
        if (null == helper) {
            helper = new LoginAccountDbHelper(context);
        }
        database = helper.getWritableDatabase();

    }

    private synchronized static void openReadableDatabase() {
        if (null == helper) {
            helper = new LoginAccountDbHelper(context);
        }
        database = helper.getReadableDatabase();
    }

    public synchronized static void close() {
        if (database != null)
            database.close();
        if (helper != null)
            helper.close();
    }

    private static ContentValues toContentValues(LoginAccount account) {
        ContentValues cv = new ContentValues();
        cv.put("account", account.getAccount());
        cv.put("pwd", account.getPwd());
        cv.put("header", account.getHeader());
        // The login time goes into time, the column queryAll sorts on in descending order.
        cv.put("time", account.getLoginTime());
        return cv;
    }

    private static LoginAccount fromCursor(Cursor cursor) {
        LoginAccount account = new LoginAccount();
        account.setAccount(cursor.getString(cursor
                .getColumnIndex("account")));
        account.setPwd(cursor.getString(cursor
                .getColumnIndex("pwd")));
        account.setHeader(cursor.getString(cursor
                .getColumnIndex("header")));
        account.setLoginTime(cursor.getLong(cursor
                .getColumnIndex("time")));
        return account;
    }

    /**
     * 保存登陆账号
     */
    public synchronized static void save(LoginAccount loginAccount) {
        synchronized (SYNC_TAG) {
            openWritableDatabase();
            Cursor cursor = database.query("login_account_table",
                    new String[]{"account"},
                    "account"
                            + " = ?",
                    new String[]{loginAccount
                            .getAccount()},
                    null,
                    null,
                    null);
            // An existing account goes to update, which opens and closes the database itself; Java
            // monitors are reentrant, so update can take both locks this method already holds.
            if (cursor != null && cursor.getCount() > 0) { // 已存在则更新
                cursor.close();
                update(loginAccount);
            } else {
                cursor.close();
                // Only the insert branch closes here because update closes on its own.
                database.insert("login_account_table", null,
                        toContentValues(loginAccount));

                close();
            }
        }
    }

    /**
     * 按账号名删除登陆账号
     */
    public synchronized static void deleteByAccount(String account) {
        synchronized (SYNC_TAG) {
            openWritableDatabase();
            database.delete("login_account_table",
                    "account" + " = ?",
                    new String[]{account});
            close();
        }
    }

    /**
     * 更新登陆账号
     */
    public synchronized static void update(LoginAccount loginAccount) {
        synchronized (SYNC_TAG) {
            openWritableDatabase();
            database.update("login_account_table",
                    toContentValues(loginAccount),
                    "account" + " = ?", new String[]{
                            loginAccount.getAccount(), });
            close();
        }
    }

    public synchronized static List<LoginAccount> queryAll() {
        synchronized (SYNC_TAG) {
            List<LoginAccount> list = new ArrayList<LoginAccount>();
            openReadableDatabase();
            // No limit is applied; for stored times 100 and 200 the row with 200 comes first.
            Cursor cursor = database
                    .query("login_account_table",
                            LoginAccountTable.getColumns(),
                            null,
                            null,
                            null, null, "time" + " DESC");
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
            cursor.close();
            close();
            return list;
        }
    }

    /**
     * Clears the references without closing them, so the next open builds a fresh helper from the
     * stored context.
     */
    public static void reset() {
        database = null;
        helper = null;
    }

}
