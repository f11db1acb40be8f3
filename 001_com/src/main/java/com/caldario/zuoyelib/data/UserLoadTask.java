/*
 * Loads the members of one class on a worker thread, mapping each provider row to a UserInfo. Like
 * the group task, it posts exactly one result to the owner's handler: failure if the query throws,
 * empty for a null cursor, otherwise success with the list, which can be empty.
 */
package com.caldario.zuoyelib.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.UserInfo;
import com.caldario.zuoyelib.utils.ContentProviderConfig;

import java.util.ArrayList;
import java.util.List;

class UserLoadTask implements Runnable {
	
	final Context context;
	final ItemCallback listener;
	final long classId;
	final ContentDataManager owner;

	UserLoadTask(ContentDataManager owner, Context context, long classId, ItemCallback listener) {
		this.owner = owner;
		this.context = context;
		this.classId = classId;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// 查询数据库
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = null;
		List<UserInfo> datas = new ArrayList<UserInfo>();
		// The id is appended as text with no separator added, so class id 1001 turns the base
		// member URI into that URI followed by "1001".
		Uri uri = Uri.parse(ContentProviderConfig.classMemberUri + classId);
		
		try {
			cursor = contentResolver.query(uri, null, null, null, null);
		} catch (Exception e) {
			System.out.println("--------------------查询数据库失败------------------");
			// Returning after posting keeps the success path from running with no cursor.
			owner.handler.post(new UserQueryFailure(this));
			cursor = null;
			return;
		}
		
		if (cursor == null) {
			owner.handler.post(new UserQueryEmpty(this));
		} else {
			while (cursor.moveToNext()) {
				UserInfo userInfo = new UserInfo();
				long userId = cursor.getLong(cursor.getColumnIndex("USER_ID"));
				String userName = cursor.getString(cursor.getColumnIndex("USER_NAME"));
				String userAvatar = cursor.getString(cursor.getColumnIndex("AVATAR"));
				int userRole = cursor.getInt(cursor.getColumnIndex("USER_ROLE"));

				userInfo.setUserId(userId);
				userInfo.setUserName(userName);
				userInfo.setUserAvatar(userAvatar);
				userInfo.setUserRole(userRole);

				datas.add(userInfo);
			}
			// Closed after every row has been copied, before the result is posted.
			cursor.close();
			
			// 回调结果
			owner.handler.post(new UserLoadSuccess(this, datas));
		}
	}

}
