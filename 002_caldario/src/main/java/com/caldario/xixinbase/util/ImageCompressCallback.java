package com.caldario.xixinbase.util;

import android.content.Context;

import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.ui.BaseActivity;

import java.io.File;

/**
 * Keeps the compressed picture as a favourite (content type 1, a picture).
 */
class ImageCompressCallback extends CompressCallback {
	final Context context;

	ImageCompressCallback(Context context) {
		this.context = context;
	}

	@Override
	public void compressSingelPathSuccessed(String compressedPath) {
		File file = new File(compressedPath);
		Favorite favorite = new Favorite();
		favorite.setcContentType(1);
		favorite.setFilePath(compressedPath);
		favorite.setFileName(file.getName());
		favorite.setFileSize((int) file.length());
		favorite.setDwCreateTime(System.currentTimeMillis());
		FavoriteDao.save(favorite, compressedPath);
		if (context instanceof BaseActivity)
			((BaseActivity) context).showToastSuccess(StringIds.collect_success);
	}
}
