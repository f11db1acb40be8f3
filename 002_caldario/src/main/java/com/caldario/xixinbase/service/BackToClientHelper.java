/*
 * Shows a system-alert dialog that asks the user whether to stay in this app or go back to a
 * calling app named by its package. The client button is labelled with that app's name, and both
 * buttons share one BackClickListener. Subclasses decide what staying here means by implementing
 * onReturnToXixin, which the listener calls after dismissing the dialog.
 */
package com.caldario.xixinbase.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.widget.CwDialog;

public abstract class BackToClientHelper {

	protected Context context;

	public BackToClientHelper(Context context) {
		this.context = context;
	}

	public void showBackDialog(Context context, String packageName, String title) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			Logger.d("sdkservice", "pack name is null or context is null !");
			return;
		}

		final CwDialog backDialog = new CwDialog(context);

		if (TextUtils.isEmpty(title)) {
			title = "回到哪儿?";
		}
		backDialog.setTitle(title);
		// TYPE_SYSTEM_ALERT lets the dialog appear from a Service context, which has no activity
		// window of its own.
		backDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		View dialog_sdk = View.inflate(context, LayoutRes.dialog_sdk, null);
		backDialog.setCustomView(dialog_sdk);
		backDialog.show();

		context.getPackageManager().getLaunchIntentForPackage(packageName);

		TextView tv_back_client = (TextView) dialog_sdk.findViewById(ViewIds.tv_back_client);
		PackageManager pm = context.getPackageManager();

		try {
			// If the package is not installed, the dialog has already been shown, so it is
			// dismissed here and no click listeners are attached.
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			String appName = appInfo.loadLabel(pm).toString();
			// For example, an app labelled Mail gives the button the prefix followed by Mail,
			// while an empty label falls back to the generic wording for the previous app.
			tv_back_client.setText("回到" + (TextUtils.isEmpty(appName) ? "上一个应用" : appName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			backDialog.dismiss();
			return;
		}
		BackClickListener backListener = new BackClickListener(this, context, packageName, backDialog);
		dialog_sdk.findViewById(ViewIds.tv_back_xixin).setOnClickListener(backListener);
		tv_back_client.findViewById(ViewIds.tv_back_client).setOnClickListener(backListener);

	}

	public abstract void onReturnToXixin();

}
