package com.caldario.xixin.modules.chat.ui;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;

class ToolOnItemClickListener implements AdapterView.OnItemClickListener {
	final BaseChatActivity activity;

	ToolOnItemClickListener(BaseChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each case is tied to a fixed slot, so the tool items must keep this order.
		switch (position) {
		case 0:
			// 跳转到拍一拍
			activity.jumpToPat();
			break;
		case 1:
			// 跳转到照相
			activity.popwindow.dismiss();
			// Camera and album pass the same value as request code and chat type: 1 for the
			// camera, 2 for the album (ScanImageActivity's JUMP_CODE).
			activity.jumpToPhotograph(1, 1);
			break;
		case 2:
			// 跳转到相册
			activity.popwindow.dismiss();
			activity.jumpToPhotograph(2, 2);
			break;
		case 3:
			// 跳转到涂鸦
			activity.jumpToGraff(null);
			break;
		case 4:
			// 跳转到位置信息
			activity.jumpToLocation(activity, R.string.chat, 11, 0, null);
			break;
		case 5:
			// 跳转到地址本
			activity.jumpToAddressBook(10);
			break;
		case 6:// 收藏
			activity.jumpToFavorite(8);
			break;
		case 7:
			// The file picker opens only when external storage is mounted. Otherwise an error
			// toast is shown.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				activity.showToastError("存储设备处于卸载状态或已经损坏！");
			} else {
				FileIntentLauncher.openFileGroup(activity, R.string.chat, 18);
				activity.overridePendingTransition(R.anim.all_menu_in, 0);
			}
			break;
		default:
			break;
		}
	}
}
