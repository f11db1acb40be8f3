/*
 * Runs two seconds after a failed load. It hides the middle progress bar, completes both the
 * refresh and load-more states of the list, and shows a loading-failed toast.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

class LoadFailedRunnable implements Runnable {

	final ClassCircleLoadCallback owner;

	LoadFailedRunnable(ClassCircleLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hideMiddleProgressBar();
		owner.activity.listView.setRefreshComplete(true);
		owner.activity.listView.setLoadMoreComplete(true);
		ToastUtil.makeText(owner.activity, R.string.loading_failed,
				Toast.LENGTH_SHORT, true).setIconType(0).show();
	}
}
