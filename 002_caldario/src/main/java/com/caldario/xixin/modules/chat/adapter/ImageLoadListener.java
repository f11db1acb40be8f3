/*
 * Loads a member's avatar into a grid cell holder. It writes to the view only when the finished
 * URI still equals the avatar view's tag, so a recycled cell does not show another member's image.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.listener.SimpleImageLoadingListener;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.bean.ChatUserState;

class ImageLoadListener extends SimpleImageLoadingListener {
	final MemberCellHolder holder;
	final ChatGridAdapter adapter;
	final ChatUserState info;
	
	ImageLoadListener(ChatGridAdapter adapter, MemberCellHolder holder,
			ChatUserState info) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onLoadingComplete(String imageUri, Object o, Bitmap loadedImage) {
		if (imageUri != null
				&& imageUri.equals(holder.avatarView.getTag())) {
			holder.avatarView.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// A non-zero status is used as a drawable resource id and shown as a placeholder while the
		// image loads.
		if (info.getStatus() != 0) {
			holder.avatarView
					.setImageResource(info.getStatus());
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, Object view,
			FailReason failReason) {
		if (imageUri != null
				&& imageUri.equals(holder.avatarView.getTag())) {
			if (imageUri.indexOf("drawable://") != -1) {
				holder.avatarView
						.setImageResource(info.getStatus());
			} else {
				holder.avatarView
						.setImageResource(R.drawable.cw_icon);
			}
		}
	}
}
