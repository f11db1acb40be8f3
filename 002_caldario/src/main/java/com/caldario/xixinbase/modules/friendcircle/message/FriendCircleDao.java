package com.caldario.xixinbase.modules.friendcircle.message;

import android.content.ContentValues;
import android.content.Context;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.db.FcMsgDbHelper;

/**
 * Stores posts in the FcMsgDbHelper tables (fc_msg_list_table, and fc_sore_table for the posts
 * the user keeps), replacing an older copy of the same post.
 */
public final class FriendCircleDao {
	private static Context context;
	private static FriendCircleDao instance;

	private FriendCircleDao() {
	}

	public static void setContext(Context appContext) {
		context = appContext;
	}

	public static synchronized FriendCircleDao getInstance() {
		if (instance == null) {
			instance = new FriendCircleDao();
		}
		return instance;
	}

	public synchronized long insert(String table, FriendGroupMsg msg) {
		ContentValues values = new ContentValues();
		values.put("msg_id", msg.getMessageID());
		values.put("post_time", String.valueOf(msg.getTime()));
		values.put("userid", String.valueOf(msg.getUserID()));
		values.put("msg_data", FriendCircleManager.toBytes(msg));
		return FcMsgDbHelper.getInstance(context).getWritableDatabase().replace(table, null, values);
	}
}
