/*
 * Steps a WheelView scroll per message: scrolls by lastScrollY minus the scroller's position and
 * re-posts until finished, then justifies for what 0 or finishes otherwise.
 */
package com.caldario.xixinbase.widget;

import android.os.Handler;
import android.os.Message;

class WheelViewScrollHandler extends Handler {
	final WheelView wheel;

	WheelViewScrollHandler(WheelView view) {
		wheel = view;
	}

	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		int delta = wheel.lastScrollY - currY;
		wheel.lastScrollY = currY;
		if (delta != 0) {
			wheel.doScroll(delta);
		}
		// Within 1 pixel of the end the scroller is forced finished, so the loop stops.
		if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
			int finalY = wheel.scroller.getFinalY();
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			wheel.animationHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.justify();
		} else {
			wheel.finishScrolling();
		}
	}
}
