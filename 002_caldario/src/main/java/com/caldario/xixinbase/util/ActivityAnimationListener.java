package com.caldario.xixinbase.util;

/**
 * Told by SwipeBackHelper how a swipe-to-close animation ended.
 */
public interface ActivityAnimationListener {
	void activityAnimationFinish();

	void activityAnimationComplete();

	void activityAnimationReBack();
}
