/*
 * One-shot pre-draw hook for SlideUpDownView. Before the first frame it records the view's
 * layout-param height into savedHeight, collapses the view to height 0 and cancels that frame,
 * which sets up the expand animation.
 */
package com.caldario.xixin.modules.desk.widget;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class SlideUpDownPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final SlideUpDownView slideView;
	SlideUpDownPreDrawListener(SlideUpDownView slideUpDownView) {
		this.slideView = slideUpDownView;
	}

	@Override
	public boolean onPreDraw() {
		slideView.getViewTreeObserver().removeOnPreDrawListener(this);
		ViewGroup.LayoutParams lp = slideView.getLayoutParams();
		// This is the raw param, so WRAP_CONTENT or MATCH_PARENT store a negative value, and
		// SlideUpDownView then has nothing to expand.
		slideView.savedHeight = lp.height;
		Log.d("debug", "onGlobalLayout" + slideView.savedHeight);
		lp.height = 0;
		slideView.setLayoutParams(lp);
		return false;
	}
}
