/*
 * Copies the bundled homework installer package from the assets into the app's files directory on
 * a background thread. When the copy succeeds, it opens the system package installer on that file
 * in a new task; when it fails, nothing is shown. The owner field is stored but not read here.
 */
package com.caldario.xixin.modules.desk.apps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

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
		String apkPath = AppInstaller.apkPath(activity);

		if (AppInstaller.copyAssetToFile(activity, assetName,
				apkPath)) {
			// the installer runs as another user: it may read the package, no other app may change it
			new File(apkPath).setReadable(true, false);
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.putExtra("INTENT_FLAG_SOURCE", true);
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setDataAndType(Uri.parse("file://" + apkPath),
					"application/vnd.android.package-archive");
			activity.startActivity(installIntent);
		}
	}

}
