/*
 * Queries the classes provider on a worker thread and turns each row into a GroupInfo, dropping
 * rows whose class type is 4 or 5. Exactly one result is posted to the owner's handler: a failure
 * runnable if the query throws, an empty runnable if it returns a null cursor, otherwise a success
 * runnable with the list, which may hold no entries.
 */
package com.caldario.zuoyelib.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.GroupInfo;
import com.caldario.zuoyelib.utils.ContentProviderConfig;

import java.util.ArrayList;
import java.util.List;

class GroupLoadTask implements Runnable {
	
	final Context context;
	final ItemCallback listener;
	final ContentDataManager owner;

	GroupLoadTask(ContentDataManager owner, Context context, ItemCallback listener) {
		this.owner = owner;
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// 查询数据库
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = null;
		List<GroupInfo> datas = new ArrayList<GroupInfo>();
		Uri uri = Uri.parse(ContentProviderConfig.classesUri);
		try {
			cursor = contentResolver.query(uri, null, null, null, null);
		} catch (Exception e) {
			// Returns at once after posting, so the success runnable is never posted for a failed
			// query.
			owner.handler.post(new GroupQueryFailure(this));
			cursor = null;
			return;
		}

		// Both this case and a thrown query end in listener.onSelect(null), so the listener sees
		// them the same way.
		if (cursor == null) {
			owner.handler.post(new GroupQueryEmpty(this));
		} else {

			while (cursor.moveToNext()) {
				int classType = cursor.getInt(cursor.getColumnIndex("CLASS_TYPE"));
				cursor.getInt(cursor.getColumnIndex("USER_ROLE"));

				// 跳过类型 4、5
				switch (classType) {
				// Rows of types 4 and 5 add nothing; for example, types 1, 4, 2 give a list of two
				// groups.
				case 5:
				case 4:
					break;

				default:
					move(datas, cursor, classType);
					break;
				}
			}
			// Closed before posting, since the runnable only carries the built list, not the
			// cursor.
			cursor.close();
			
			// 回调结果
			owner.handler.post(new GroupLoadSuccess(this, datas));
		}
	}

	/**
	 * 读取当前行
	 */
	private void move(List<GroupInfo> datas, Cursor cursor, int classType) {

		// Reads the group columns of the cursor's current row; the loop in run has already moved
		// the cursor.
		GroupInfo classInfo = new GroupInfo();
		long classId = cursor.getLong(cursor.getColumnIndex("GROUP_ID"));
		String className = cursor.getString(cursor.getColumnIndex("GROUP_NAME"));
		String classAvatar = cursor.getString(cursor.getColumnIndex("GROUP_AVATAR"));

		classInfo.setGroupId(classId);
		classInfo.setGroupName(className);
		classInfo.setGroupAvatar(classAvatar);
		classInfo.setGroupType(classType);

		datas.add(classInfo);
	}

}
