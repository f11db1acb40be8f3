/*
 * Finds the most recently taken image in external media storage and decodes a thumbnail sized to
 * the camera activity's source view. It then posts that bitmap to the UI thread for display. The
 * query and decoding run on whichever thread runs this task. When the query returns no cursor, a
 * fallback updater is posted instead.
 */
package com.caldario.xixinbase.ui;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.caldario.libs.utils.BitmapUtil;

 class  CameraThumbnailLoader implements Runnable{
	final CameraActivity activity;
	
	CameraThumbnailLoader(CameraActivity a){activity=a;}
	@Override
	public void run() {
		// 缩略图更新为最新的图库的照片
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
				null, null, "datetaken desc");
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				String image_path = cursor.getString(columnIndex);
				cursor.close();
				final Bitmap bm = BitmapUtil.decodeSampledFile(image_path,
						activity.sourceView.getWidth() == 0 ? 50 : activity.sourceView.getWidth());
				activity.runOnUiThread(new CameraThumbnailUiUpdater(this,bm));
			} else {
				cursor.close();
			}
		} else {
			activity.runOnUiThread(new CameraThumbnailFallbackUpdater(this));
		}
	}
}
