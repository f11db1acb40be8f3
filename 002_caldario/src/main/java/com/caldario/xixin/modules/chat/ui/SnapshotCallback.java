/*
 * Receives the map snapshot, crops it, saves it to the snapshot directory, and returns a
 * LocationInfo for the place at selectedIndex as the activity's OK result before finishing the
 * activity.
 */
package com.caldario.xixin.modules.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback;
import com.baidu.mapapi.search.core.PoiInfo;
import com.caldario.libs.utils.BitmapUtil;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;
import com.caldario.xixinbase.util.FileStorage;

import java.io.File;

class SnapshotCallback implements SnapshotReadyCallback {

	final MyLocationActivity activity;
	
	SnapshotCallback(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSnapshotReady(Bitmap bmp) {

		// 居中裁剪为高宽比 0.62 的截图
		int x = bmp.getWidth();
		int y = bmp.getHeight();
		Bitmap cropped = null;

		// A too-wide image loses width and any other loses height. For example, 1000×500 has ratio
		// 0.5 < 0.62, so the width becomes 806 and the crop starts at x = 97.
		if (y * 1.0f / x < 0.62f) {
			int newWidth = (int) (y / 0.62f);
			cropped = Bitmap.createBitmap(bmp, (x - newWidth) / 2, 0, newWidth, y);
		} else {
			int newHeight = (int) (x * 0.62f);
			cropped = Bitmap.createBitmap(bmp, 0, (y - newHeight) / 2, x, newHeight);
		}

		String path = FileStorage.getSnapshotDir();
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}

		path = BitmapUtil.saveBitmap(cropped, path);

		Logger.debug("location", path);

		LocationInfo info = new LocationInfo();
		PoiInfo poi = activity.poiList.get(activity.selectedIndex);
		// The label is "name(address)", or "未知" when both are null. When the trimmed name is just
		// "[位置]", the address alone is used, or "未知" if that is empty.
		String label = poi.name == null && poi.address == null ? "未知"
				: poi.name + "(" + poi.address + ")";
		info.setLabel("[位置]".equals(poi.name == null ? null : poi.name.trim()) ? (poi.address == null | ""
				.equals(poi.address)) ? "未知" : poi.address : label);

		info.setLatitude(poi.location.latitude);
		info.setLongitude(poi.location.longitude);
		// The scale is fixed at 15, not read from the map's current zoom.
		info.setScale(15);
		info.setElevation(0);
		info.setSnapshotPath(path);

		Intent intent = new Intent();
		intent.putExtra("INTENT_FLAG_OBJ", info);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		
	}

}
