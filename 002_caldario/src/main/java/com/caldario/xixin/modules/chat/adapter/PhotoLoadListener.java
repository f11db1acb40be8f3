package com.caldario.xixin.modules.chat.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.display.RoundedDisplayer;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.xixin.modules.chat.ui.BaseChatActivity;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.LoadFailReason;
import com.caldario.xixinbase.util.SimpleImageListener;

class PhotoLoadListener extends SimpleImageListener
{
	final MessageListAdapter chat;
	final DoubleImageViewHolder holder;

	PhotoLoadListener(final MessageListAdapter chat,
			final DoubleImageViewHolder holder)
	{
		this.chat = chat;
		this.holder = holder;

	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current,
			int total)
	{ /* empty*/ }

	@Override
	public void onLoadingComplete(String imageUri, Object view,
			Bitmap loadedImage)
	{
		// Sizing comes first because its returned radius feeds the rounded displayer.
		float radius = chat.resizeImageLayout(imageUri,
				holder.getContentLayout());
		DisplayOptions options = ImageLoadManager
				.getInstance()
				.createDefaultOptions()
				.cacheInMemory(false)
				.displayer(
						new RoundedDisplayer(radius)).build();
		// The second load uses the loaded URI as a file path with no listener, so this callback
		// does not fire again for it.
		ImageLoader.getInstance().displayImage(
				"file://" + imageUri,
				new ImageViewAware(holder.grade_answer_photo),
				new ImageSize(150, 150),
				options, null);
		((BaseChatActivity) chat.context)
		.refreshPhotoViewList(null);
	}

	/**
	 * Both failure overloads share the same placeholder handling, whichever reason type the loader
	 * reports.
	 */
	@Override
	public void onLoadingFailed(String imageUri, Object view,
			LoadFailReason failReason)
	{
		chat.setPlaceholder(holder.grade_answer_photo, false,
				holder.getContentLayout());
	}

	@Override
	public void onLoadingFailed(String imageUri, Object view, FailReason failReason)
	{
		chat.setPlaceholder(holder.grade_answer_photo, false,
				holder.getContentLayout());
	};

};
