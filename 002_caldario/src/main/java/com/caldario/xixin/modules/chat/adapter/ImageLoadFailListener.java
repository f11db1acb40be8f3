/*
 * Image-load listener that reacts only to failure. Both failure overloads, the one taking
 * LoadFailReason and the one taking FailReason, do the same thing: they ask the adapter to put the
 * holder's photo view into its placeholder state with false as the flag and the holder's content
 * layout.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.xixinbase.util.LoadFailReason;
import com.caldario.xixinbase.util.SimpleImageListener;

class ImageLoadFailListener extends SimpleImageListener
{
	final MessageListAdapter chat;
	final DoubleImageViewHolder holder;

	ImageLoadFailListener(final MessageListAdapter chat,
			final DoubleImageViewHolder holder)
	{
		super();
		this.chat = chat;
		this.holder = holder;
	}

	@Override
	public void onLoadingFailed(String imageUri, Object view,
			LoadFailReason failReason)
	{
		chat.setPlaceholder(holder.grade_answer_photo, false,
				holder.getContentLayout());
	}

	@Override
	public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
		chat.setPlaceholder(holder.grade_answer_photo, false, holder.getContentLayout());
	};

};
