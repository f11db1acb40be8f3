/*
 * Turns touch gestures on a WheelChooserView into wheel movement: a drag scrolls directly, a fling
 * starts the scroller and the handler loop, and a touch down during scrolling stops both. It
 * writes the wheel's scroller, lastScrollY and messages directly.
 */
package com.caldario.xixinbase.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelChooserGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelChooserView wheel;

	WheelChooserGestureListener(WheelChooserView view) {
		wheel = view;
	}

	public boolean onDown(MotionEvent event) {
		if (wheel.isScrollingPerformed) {
			wheel.scroller.forceFinished(true);
			wheel.clearMessages();
			return true;
		}
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int maxY = Integer.MAX_VALUE;
		// Example: item 3, height 40 and offset 5 give 125. A cyclic wheel gets unbounded limits,
		// otherwise 0 to count times height.
		this.wheel.lastScrollY = this.wheel.currentItem * this.wheel.getItemHeight() + this.wheel.scrollingOffset;

		if (this.wheel.isCyclic) {
			maxY = Integer.MAX_VALUE;
		} else {
			maxY = this.wheel.adapter.getCount() * this.wheel.getItemHeight();
		}
		int minY;
		if (this.wheel.isCyclic) {
			minY = -maxY;
		} else {
			minY = 0;
		}
		this.wheel.scroller.fling(0, this.wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);

		this.wheel.setNextMessage(0);
		return true;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.startScrolling();
		wheel.doScroll((int) -distanceY);
		return true;
	}
}
