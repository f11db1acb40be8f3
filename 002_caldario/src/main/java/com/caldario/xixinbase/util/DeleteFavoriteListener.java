/*
 * Dialog OK handler that queues a DeleteFavoriteRunnable on the activity's DB thread, passing this
 * listener so the runnable has the context and path, then shows a success toast without waiting.
 */
package com.caldario.xixinbase.util;

import android.content.Context;
import android.content.DialogInterface;

import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ui.BaseActivity;

final class DeleteFavoriteListener implements DialogInterface.OnClickListener {

	final Context context;
	final String path;

	DeleteFavoriteListener(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The context must be a BaseActivity, or this cast throws.
		BaseActivity activity = (BaseActivity) context;
		activity.executeDBThread(new DeleteFavoriteRunnable(this), 1);
		activity.showToastSuccess(StringIds.del_success);
	}

}
