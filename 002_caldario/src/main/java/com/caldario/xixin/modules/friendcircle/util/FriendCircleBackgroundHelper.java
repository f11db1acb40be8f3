package com.caldario.xixin.modules.friendcircle.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.FileStorage;

import java.io.File;

/**
 * The header picture of the friend-circle feed: the picture the user cropped (its path is stored
 * under "topBgPath_" plus the user id), else the default one. The last one shown is kept.
 */
public final class FriendCircleBackgroundHelper {
	private static Drawable cached;

	private FriendCircleBackgroundHelper() {
	}

	public static Drawable loadBackground(BaseActivity activity) {
		if (cached != null) {
			return cached;
		}
		UserInfo user = activity.getUserInfo();
		String path = user == null ? null : FileStorage.getString("topBgPath_" + user.getUserId(), null);
		if (!TextUtils.isEmpty(path) && new File(path).exists()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 2;
			cached = new BitmapDrawable(activity.getResources(), BitmapFactory.decodeFile(path, opt));
			return cached;
		}
		return createDefaultBg(activity);
	}

	public static void cacheBackground(Drawable background) {
		cached = background;
	}

	public static Drawable createDefaultBg(Context context) {
		return context.getResources().getDrawable(R.drawable.friendcircle_default_bg);
	}
}
