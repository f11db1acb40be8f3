/*
 * Holds the CREATE TABLE text for the two new-message tables that NewMsgDbHelper creates: a main
 * table of msg_id and blob only, and a child table that adds time, user and a read flag.
 */
package com.caldario.xixinbase.modules.friendcircle.dbschema;

import android.provider.BaseColumns;

public class NewMsgTableSchema implements BaseColumns {
/**
 * A child row inserted without an isRead value gets 1.
 */
public static String createChildNewMsgSql = new StringBuffer()
	.append("create table fc_child_new_msg_table (")
	.append("msg_id varchar(100) primary key UNIQUE,")
	.append("post_time varchar(20) ,")
	.append("userid varchar(20) ,")
	.append("msg_data BLOB ,")
	.append("isRead integer default 1)")
	.toString();

public static String createMainNewMsgSql = new StringBuffer()
.append("create table fc_main_new_msg_table (")
.append("msg_id varchar(100) primary key UNIQUE,")
.append("msg_data BLOB)")
.toString();
}
