/*
 * Shows short toasts at most about once per second. Null text is ignored, and each shown message
 * is a new Toast.makeText toast, not this instance.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.widget.Toast;

class ThrottledToast extends Toast
{
	final ScrollViewEditText textView;
	private final long interval;
	private long lastShowTime;
	private Context context;
	
	public ThrottledToast(ScrollViewEditText scrollViewEditText, Context context) {
		super(context);
		textView = scrollViewEditText;
		interval = 1000;
		this.context = context;
	}
	
	public void showThrottled(String text) {
		if (null == text) {
			return;
		}
		long now = System.currentTimeMillis();
		// lastShowTime starts at 0, so the first call shows. Example: shown at 5000 ms, a call at
		// 5800 is dropped and one at 6001 shows.
		if (now - lastShowTime > interval) 
		{
			lastShowTime = now;
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}
