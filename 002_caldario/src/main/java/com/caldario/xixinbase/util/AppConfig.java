package com.caldario.xixinbase.util;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.DisplayOptionsBuilder;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.caldario.libs.loader.image.listener.SimpleImageLoadingListener;
import com.caldario.xixinbase.R;

/**
 * How the screens load pictures (sizes, options with their placeholder pictures, listeners) and
 * the keys of the logged-in user's message settings.
 */
public class AppConfig {
	private static int userId;

	// ---- sizes ----

	public static final ImageSize AVATAR_SIZE = new ImageSize(120, 120);
	public static final ImageSize AVATAR_IMAGE_SIZE = AVATAR_SIZE;
	public static final ImageSize DEFAULT_AVATAR = AVATAR_SIZE;
	public static final ImageSize AVATAR_CONFIG = AVATAR_SIZE;
	public static final ImageSize avatarImageSize = AVATAR_SIZE;
	public static final ImageSize avatarSize = AVATAR_SIZE;
	public static final ImageSize headImageSize = AVATAR_SIZE;
	public static final ImageSize avatarLoadConfig = AVATAR_SIZE;
	public static final ImageSize imageSize = AVATAR_SIZE;
	public static final ImageSize IMAGE_SIZE = AVATAR_SIZE;
	public static final ImageSize defaultOptions = AVATAR_SIZE;
	public static final ImageSize DEFAULT_IMAGE_SIZE = new ImageSize(300, 300);
	public static final ImageSize defaultImageSize = DEFAULT_IMAGE_SIZE;
	public static final ImageSize defaultLoadSpec = DEFAULT_IMAGE_SIZE;
	public static final ImageSize defaultDisplayOptions = DEFAULT_IMAGE_SIZE;
	public static final ImageSize coverImageListener = DEFAULT_IMAGE_SIZE;
	public static final ImageSize detailImageListener = new ImageSize(800, 800);

	// ---- options ----

	private static DisplayOptions options(int placeholder) {
		return new DisplayOptionsBuilder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** People: the app icon until the avatar arrives. */
	public static final DisplayOptions avatarOptions = options(R.drawable.cw_icon);
	/** Pictures: a grey square until the picture arrives. */
	public static final DisplayOptions displayOptions = options(R.drawable.base_image_default);
	public static final DisplayOptions imageOptions = displayOptions;
	public static final DisplayOptions appIconOptions = displayOptions;

	public static DisplayOptions avatarOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getAvatarOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getAvatarDisplayOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getGroupAvatarOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getHeadImageOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getOnLineOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getAccountOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getPhotoDisplayOptions() {
		return avatarOptions;
	}

	/** Offline people: the same placeholder, their avatar greyed by the lists. */
	public static DisplayOptions getOffLineOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getOfflineAvatarOptions() {
		return avatarOptions;
	}

	public static DisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	public static DisplayOptions getImageOptions() {
		return displayOptions;
	}

	public static DisplayOptions getDefaultOptions() {
		return displayOptions;
	}

	public static DisplayOptions getDefaultDisplayOptions() {
		return displayOptions;
	}

	public static DisplayOptions getThumbnailOptions() {
		return displayOptions;
	}

	public static DisplayOptions getLinkOptions() {
		return displayOptions;
	}

	public static DisplayOptions getQrCodeOptions() {
		return displayOptions;
	}

	public static DisplayOptions getQrCodeImageOptions() {
		return displayOptions;
	}

	// ---- listeners ----

	private static final ImageLoadingListener LISTENER = new SimpleImageLoadingListener();

	public static ImageLoadingListener loadingListener() {
		return LISTENER;
	}

	public static ImageLoadingListener getLoadingListener() {
		return LISTENER;
	}

	public static ImageLoadingListener getImageListener() {
		return LISTENER;
	}

	public static ImageLoadingListener getImageLoadingListener() {
		return LISTENER;
	}

	public static ImageLoadingListener getAvatarLoadingListener() {
		return LISTENER;
	}

	// ---- message settings of the logged-in user ----

	public static void setUserId(int id) {
		userId = id;
	}

	public static String getVibrateKey() {
		return "MSG_SET_VIBRATE" + userId;
	}

	public static String getFirstMsgSetKey() {
		return getVibrateKey();
	}

	public static String getVoiceKey() {
		return "MSG_SET_VOICE" + userId;
	}

	public static String getSecondMsgSetKey() {
		return getVoiceKey();
	}

	/** Whether group and class messages are kept. */
	public static String getGroupMessageKey() {
		return "MSG_SET_GROUP" + userId;
	}

	public static String getThirdMsgSetKey() {
		return getGroupMessageKey();
	}

	public static String getPrefKey() {
		return getGroupMessageKey();
	}

	/** Whether the chat socket goes through the proxy. */
	public static String getProxyKey() {
		return "MSG_SET_PROXY" + userId;
	}

	public static String getFourthMsgSetKey() {
		return getProxyKey();
	}
}
