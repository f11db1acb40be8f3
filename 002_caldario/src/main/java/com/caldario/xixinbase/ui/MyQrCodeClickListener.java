/*
 * RepeatSafeClickListener handler for the capture screen; the constructor stores the given
 * milliseconds in the inherited duration field.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

public class MyQrCodeClickListener extends RepeatSafeClickListener {
    final CaptureActivity activity;
    public MyQrCodeClickListener(CaptureActivity activity,long ms) {
    	this.duration = ms;
    	this.activity = activity;
    }
	public void avertRepeatOnClick(View v) {
		// my_qrcode_button resets scanning, back finishes the activity, and clicks on any other
		// view are ignored.
		if (v.getId() == ViewIds.my_qrcode_button) {
			 activity.onScanReset();
		} else if(v.getId() == ViewIds.back) {
			activity.finish();
		}
		
	}
}
