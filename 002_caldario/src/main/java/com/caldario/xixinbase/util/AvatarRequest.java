/*
 * Carries the inputs of one avatar load: candidate URLs, the session history entry, the target
 * ImageView, the hosting Activity and the owning AvatarLoader, all set in the constructor.
 */
package com.caldario.xixinbase.util;

import android.app.Activity;
import android.widget.ImageView;

import com.caldario.xixinbase.modules.chat.bean.SessionHistory;

class AvatarRequest {
	String[] urls;
	SessionHistory history;
	ImageView imageView;
	Activity activity;
	AvatarLoader loader;

	AvatarRequest(AvatarLoader loader, final String[] urls,
			final SessionHistory history, final ImageView imageView,
			final Activity activity) {
		this.loader = loader;
		this.urls = urls;
		this.history = history;
		this.imageView = imageView;
		this.activity = activity;
	}
}
