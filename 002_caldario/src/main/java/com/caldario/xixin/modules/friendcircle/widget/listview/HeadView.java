/*
 * Header for the friend circle list that inflates its layout into itself and enlarges its picture
 * as the list is pulled. The picture starts at 8/9 of the screen width. CircleListView calls
 * setPullDistance with the damped pull, and the picture height becomes the header's first laid-out
 * height plus that offset.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.tp.mobile.R;

/**
 * 朋友圈下拉刷新头
 * 
 */
public class HeadView extends FrameLayout {

	private Scroller scroller;
	private View contentView;
	private ImageView picView;
	private int height = 0;

	public HeadView(Context context) {
		super(context);
		initView();
	}

	public HeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The pull offset is added to the height from the first layout, which is 0 before the
		// first layout.
		if (height == 0) {
			height = getHeight();
		}
	}

	private void initView() {
		// 顶部刷新控件
		View.inflate(getContext(), R.layout.friend_circle_header, this);
		contentView = findViewById(R.id.head_contain);
		picView = (ImageView) findViewById(R.id.friendcircle_header_pic);
		// On a 1080px-wide screen the picture is 960px tall.
		picView.getLayoutParams().height = DeviceUtils.getScreenWidth() * 8 / 9;
		AccelerateInterpolator interpolator = new AccelerateInterpolator();
		scroller = new Scroller(getContext(), interpolator);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void setPullDistance(int deltaY, int direction) {
		applyPullOffset(deltaY);
	}

	private void applyPullOffset(int offset) {
		// Offset 0 sets the picture to the recorded header height; requestLayout is needed because
		// only the existing layout params object is changed.
		picView.getLayoutParams().height = height + offset;
		picView.requestLayout();
	}
}
