package com.caldario.zuoyelib.widget.wheelview;

/**
 * Told the time chosen in a WheelPicker, as shown text and in milliseconds.
 */
public interface OnTimeSelectListener {
	void onTimeSelected(String timeStr, long timeMillis);
}
