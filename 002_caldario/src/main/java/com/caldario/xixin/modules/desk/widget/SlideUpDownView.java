/*
 * Panel that grows from zero to its stored height. Once the pre-draw listener has collapsed it,
 * the size change to 0 starts a 400 ms Scroller run, and computeScroll turns each scroller
 * position into the layout height until the run ends. The scrollState field keeps a running
 * animation from being restarted by the size changes it causes itself.
 */
package com.caldario.xixin.modules.desk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SlideUpDownView extends FrameLayout{

	private Scroller scroller;
	
	private final static int SCROLL_STATE_IDLE    = 0 ;
	private final static int SCROLL_STATE_EXPEND  = 1 ;
	private final static int SCROLL_STATE_EXPENDING   = 3 ;
	
	private int scrollState = SCROLL_STATE_IDLE ;
	int savedHeight;
	public SlideUpDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SlideUpDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		getViewTreeObserver().addOnPreDrawListener(new SlideUpDownPreDrawListener(this));
		scroller = new Scroller(getContext());
	}
	
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Expands only from idle, only when the new height is 0, and only with a positive saved
		// height, so a saved WRAP_CONTENT or MATCH_PARENT never animates.
		if(scrollState == SCROLL_STATE_IDLE && h == 0 && savedHeight > 0){ scrollState = SCROLL_STATE_EXPEND; }
		if(scrollState == SCROLL_STATE_EXPEND){
			Log.d("debug", "onSizeChanged1");
			// Runs the height from 1 to savedHeight in 400 ms. For example, savedHeight 300 gives
			// a start of 1 and a delta of 299, ending at 300.
			scroller.startScroll(0, 1, 0, savedHeight - 1, 400);
			invalidate();
		}
		Log.d("debug", "onSizeChanged2");
	}
	



	@Override
	public void computeScroll() {
		Log.d("debug", "computeScroll");
		// Called on each draw. While the scroller runs, the height follows getCurrY and
		// postInvalidate asks for the next frame; once it has finished, the state returns to idle
		// so a later collapse to 0 can expand again.
		if (scroller.computeScrollOffset()) {
			scrollState = SCROLL_STATE_EXPENDING;
			int height = scroller.getCurrY();
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = height;
			Log.d("debug", "computeScroll:" + lp.height + "      height:" + height);
			setLayoutParams(lp);
			postInvalidate();
		}else {
			scrollState = SCROLL_STATE_IDLE;
		}
	}
}
