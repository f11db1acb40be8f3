/*
 * Holds the CREATE TABLE text for fc_msg_list_table, keyed by a unique msg_id, with the message
 * stored as a blob; FcMsgDbHelper runs it on first creation.
 */
package com.caldario.xixinbase.modules.friendcircle.dbschema;

import android.provider.BaseColumns;

public class FcMsgTableSchema implements BaseColumns {
	public static String createTableSql = new StringBuffer()
		.append("create table fc_msg_list_table (")
    	.append("msg_id varchar(100) primary key UNIQUE,")
    	.append("post_time varchar(20) ,")
    	.append("userid varchar(20) ,")
    	.append("msg_data BLOB ,")
    	.append("describe TEXT )")
    	.toString();
}
