package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (can't be had): the device's position comes from a settable
 * source, setSource (starts and tests set it; the GPS of the real SDK is not there). Once started,
 * listeners get the source's current fix on the main thread: at start, on requestLocation, and
 * every scan span when the option sets one of 1000 ms or more. Without a source they get an
 * empty fix.
 */
public class LocationClient {
	private static volatile BDLocation source;

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			if (!started)
				return;
			deliver();
			if (option.scanSpan >= 1000)
				handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	/** The position every LocationClient reports from now on. */
	public static void setSource(BDLocation location) {
		source = location;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started)
			return;
		started = true;
		handler.post(scan);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started)
			return 6;
		handler.post(this::deliver);
		return 0;
	}

	private void deliver() {
		BDLocation fix = source == null ? new BDLocation() : source;
		for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
			l.onReceiveLocation(fix);
	}
}
