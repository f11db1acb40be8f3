/*
 * Send-button handler that refuses with an error toast while searching or while there is no place
 * list. Otherwise it requests a map snapshot, and the activity's snapshot callback builds the
 * result.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class SendLocationClickListener extends RepeatSafeClickListener {

	final MyLocationActivity activity;
	
	SendLocationClickListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {

		if (activity.isSearchMode) {
			activity.showToastError("请先指定要发送的位置");
			return;
		}

		if (activity.poiList == null || activity.poiList.size() == 0) {
			activity.showToastError("无法获取定位信息，请检查网络");
			return;
		}

		activity.baiduMap.snapshot(activity.snapshotCallback);
		
	}

}
