package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ZXing capture glue: closes the scanning screen after five minutes without a
 * scan.
 */
public final class InactivityTimer {
	private static final long DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finish;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		finish = activity::finish;
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finish);
		handler.postDelayed(finish, DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finish);
	}
}
