/*
 * Scrolls the circle list back to the top when tapped, with clicks arriving through the base
 * class's avertRepeatOnClick. Any refresh or load-more still running is stopped first.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ClassCircleScrollTopListener extends RepeatSafeClickListener {

	final ClassCircleActivity activity;

	ClassCircleScrollTopListener(ClassCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Far down the list: jump close to the top first, then scroll the rest
		if (activity.listView.getFirstVisiblePosition() > 6) {
			activity.listView.setSelection(6);
			// A zero delay still defers the task to a later pass of the message queue, after the
			// jump to position 6 has taken effect.
			activity.listView.postDelayed(
					new ScrollToTopTask(this), 0);
		} else if (activity.listView.getCount() > 0) {
			activity.listView.smoothScrollToPosition(0);
		}
	}
}
