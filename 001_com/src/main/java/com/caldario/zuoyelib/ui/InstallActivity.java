package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.caldario.zuoyelib.utils.AppUpdateDownloader;

import java.io.File;

/**
 * Hands the downloaded update (its path under the extra named AppUpdateDownloader.downloadDir)
 * to the system installer, then closes.
 */
public class InstallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra(AppUpdateDownloader.downloadDir);
		if (path != null && new File(path).exists()) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(install);
			} catch (RuntimeException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "无法打开安装程序", Toast.LENGTH_LONG).show();
			}
		}
		finish();
	}
}
