/*
 * Defines the saved-login table with account, pwd, header and time columns, a create statement
 * built at class load, and a matching column array.
 */
package com.caldario.xixinbase.database.table;

import android.provider.BaseColumns;

public class LoginAccountTable implements BaseColumns
{
    /**
     * LoginAccountDbHelper also uses this as the database file name.
     */
    public static final String TABLE_NAME = "login_account_table";

    public static final String ACCOUNT = "account";

    public static final String PWD = "pwd";

    public static final String HEADERS = "header";

    /**
     * Created directly in new files. Version 2 files receive it through LoginAccountDbHelper's
     * upgrade.
     */
    public static final String TIME = "time";

    private static String CREATE_SQL = new StringBuffer().append("create table ").append(TABLE_NAME)
            .append("(").append(BaseColumns._ID).append(" integer")
            .append(" primary key autoincrement,").append(ACCOUNT).append(" varchar(50),")
            .append(PWD).append(" varchar(50),").append(HEADERS).append(" varchar(500),")
            .append(TIME).append(" long)")
            .toString();

    public static String getCreateSql()
    {
        return CREATE_SQL;
    }

    public static String[] getColumns()
    {
        String[] clos =
        { BaseColumns._ID, ACCOUNT, PWD, HEADERS, TIME };
        return clos;
    }
}
