/*
 * A title strip inflated from scan_image_title whose vertical position is driven by a Scroller.
 * computeScroll, called while drawing, copies the scroller's current Y into the layout's top
 * margin and invalidates until the scroll finishes. The parent must give it
 * RelativeLayout.LayoutParams, because the margin setter casts to that type.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.caldario.libs.utils.DeviceUtils;

public class ScanImageTitle extends LinearLayout {

	private Scroller scroller;
	private boolean visible = true;
	private int bottom, height, screenWidth;
	
	public ScanImageTitle(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initView();
	}

	public ScanImageTitle(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    initView();
	}

	public ScanImageTitle(Context context) {
	    super(context);
	    initView();
	}
	
	/**
	 * The sizes are read once here, at construction, from a forced measure pass rather than from a
	 * real layout.
	 */
	private void initView() {
		scroller = new Scroller(getContext());
		View.inflate(getContext(),com.caldario.zuoyelib.R.layout.scan_image_title, this);
		measure(MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY));
		bottom = this.getBottom();
		height = this.getMeasuredHeight() -1;
		screenWidth = DeviceUtils.getScreenWidth();
		
	}
	
	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the scroll ends, which stops the invalidate loop.
		if (scroller.computeScrollOffset()) {
			setMarginBottom(scroller.getCurrY());
			invalidate();
		}
	}
	
	/**
	 * 设置上边距
	 * 
	 * @param topMargin
	 */
	private void setMarginBottom(int topMargin) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		lp.topMargin = topMargin;
		this.setLayoutParams(lp);
	}
    
}
