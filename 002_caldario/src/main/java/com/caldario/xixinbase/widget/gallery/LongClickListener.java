/*
 * Handles a long press on a gallery page: with a current bitmap it calls onPhotoLongPressed,
 * otherwise it shows an error toast through the context cast to BaseActivity. The press is always
 * consumed.
 */
package com.caldario.xixinbase.widget.gallery;

import android.view.View;

import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ui.BaseActivity;

class LongClickListener implements View.OnLongClickListener {
	final GalleryPopupWindow owner;
	
	LongClickListener(GalleryPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		if (owner.currentBitmap != null) {
			owner.onPhotoLongPressed(view);
		} else {
			((BaseActivity) owner.context).showToastError(StringIds.null_photo);
		}
		
		return true;
	}
}
