/*
 * Handles taps on the two buttons of the return dialog that BackToClientHelper builds. One button
 * closes the dialog and calls the helper's onReturnToXixin hook. The other closes the dialog and
 * relaunches the given package through its launch intent.
 */
package com.caldario.xixinbase.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.ViewIds;

class BackClickListener extends RepeatSafeClickListener {
	final BackToClientHelper helper;
	Context context;
	String packageName;
	Dialog dialog;

	BackClickListener(BackToClientHelper helper, Context context, String packageName, Dialog dialog) {
		this.helper = helper;
		this.context = context;
		this.packageName = packageName;
		this.dialog = dialog;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		int id = v.getId();
		if (id == (ViewIds.tv_back_xixin)) {
			dialog.dismiss();
			helper.onReturnToXixin();
		} else if (id == (ViewIds.tv_back_client)) {
			dialog.dismiss();
			// getLaunchIntentForPackage returns null for a package with no launchable activity,
			// and the catch below then only prints the resulting exception.
			try {
				Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
				appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// 回到上一个APP
				context.startActivity(appIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
