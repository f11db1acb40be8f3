package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.caldario.xixinbase.util.IntentKeys;

/**
 * Hands a downloaded app (its file address under IntentKeys.PATH_PREFIX) to the system
 * installer, then closes.
 */
public class InstallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String address = getIntent().getStringExtra(IntentKeys.PATH_PREFIX);
		if (address != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.parse(address), "application/vnd.android.package-archive");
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
