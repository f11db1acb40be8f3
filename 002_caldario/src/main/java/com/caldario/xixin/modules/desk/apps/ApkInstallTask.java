package com.caldario.xixin.modules.desk.apps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

class ApkInstallTask implements Runnable {
	final AppInstaller owner;

	final Activity activity;

	ApkInstallTask(AppInstaller owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		String assetName = "ElectronicHomework.apk";

		if (AppInstaller.copyAssetToFile(activity, assetName,
				AppInstaller.apkPath)) {
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.putExtra("INTENT_FLAG_SOURCE", true);
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setDataAndType(Uri.parse("file://" + AppInstaller.apkPath),
					"application/vnd.android.package-archive");
			activity.startActivity(installIntent);
		}
	}

}
