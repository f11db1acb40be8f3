package com.caldario.xixinbase.modules.desk.location.schema;

/**
 * The table of safe-zone alerts that LocationDao reads: one row per alert a child's phone raised.
 */
public class LocationSchema {
    public static final String TABLE_NAME = "location_data_table";

    public static String getCreateSql() {
        return "create table if not exists " + TABLE_NAME + " (_id integer primary key autoincrement, "
                + "action_type integer, latitude double, longitude double, phone text, distance integer, "
                + "senderId integer, createTime integer)";
    }
}
