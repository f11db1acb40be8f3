/*
 * Forwards a tap on an image to the view's clickListener, passing the image's Integer tag and the
 * whole pictures collection; taps on other view types are ignored.
 */
package com.caldario.zuoyelib.widget;

import android.view.View;
import android.widget.ImageView;

class PicClickListener implements View.OnClickListener {
	final MultyPicView picView;

	PicClickListener(MultyPicView multyPicView) {
		super();
		this.picView = multyPicView;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof ImageView) {
			Integer tag = (Integer) v.getTag();
			if (picView.clickListener != null) {
				picView.clickListener.onPermissionsResult(tag, picView.pictures);
			}
		}
	}
}
