package com.caldario.xixinbase.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.StringIds;

import java.io.File;

/**
 * Copies a picture (a downloaded one's cache file) into the pictures folder; a failed copy is
 * shown as an error toast.
 */
class FavoriteSaveRunnable implements Runnable {
	final String url;
	final Context context;

	FavoriteSaveRunnable(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void run() {
		String source = url.startsWith("/") ? url : ImageLoadManager.getInstance().getFilePath(url);
		if (source == null || !new File(source).exists())
			return;
		try {
			FileUtils.copyFile(source, new File(FileStorage.getPictureDir(), "IMG_" + System.currentTimeMillis() + ".jpg")
					.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			((Activity) context).runOnUiThread(() -> ToastUtil.makeText(context, StringIds.picture_save_fail,
					Toast.LENGTH_LONG, true).setIconType(0).show());
		}
	}
}
