package com.caldario.xixinbase.modules.friendcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;

/**
 * The row part of a post that shares an article: its picture and its title.
 */
public class PublicShareView extends LinearLayout {
	private final ImageView iconView;
	private final TextView titleView;

	public PublicShareView(Context context) {
		this(context, null);
	}

	public PublicShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int size = DeviceUtils.dipToPx(40);
		iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(iconView, new LayoutParams(size, size));
		titleView = new TextView(context);
		titleView.setMaxLines(2);
		titleView.setPadding(DeviceUtils.dipToPx(5), 0, 0, 0);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void loadImage(ImageLoader imageLoader, String url, DisplayOptions options) {
		imageLoader.displayImage(url, iconView, options);
	}
}
