/*
 * Callback base for WheelDateDialog with empty defaults, so subclasses override only what they
 * need; confirm passes timeStamp in seconds.
 */
package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.bean.TimeInfo;

public class DateSelectCallback {
	public void onDateSelected(TimeInfo year, TimeInfo month, TimeInfo day,
			String date, long timeStamp) {
	}

	public void onCancel() {
	}
}
