/*
 * Holds the CREATE TABLE text for fc_sore_table, with the same columns as the message list table;
 * FcMsgDbHelper runs it on first creation.
 */
package com.caldario.xixinbase.modules.friendcircle.dbschema;

import android.provider.BaseColumns;

public class FcScoreTableSchema implements BaseColumns {

	public static String createScoreTableSql = new StringBuffer()
		.append("create table fc_sore_table (")
    	.append("msg_id varchar(100) primary key UNIQUE,")
    	.append("post_time varchar(20) ,")
    	.append("userid varchar(20) ,")
    	.append("msg_data BLOB ,")
    	.append("describe TEXT )")
    	.toString();
}
