package com.caldario.xixinbase.util;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.assist.ImageSize;

/** Avatar sizes and display options (the same as AppConfig's) under the names the member lists use. */
public class ImageUtils {
	public static final ImageSize AVATAR_SIZE = AppConfig.AVATAR_SIZE;

	public static DisplayOptions getOnlineAvatarOptions() {
		return AppConfig.getOnLineOptions();
	}

	public static DisplayOptions getOfflineAvatarOptions() {
		return AppConfig.getOfflineAvatarOptions();
	}
}
