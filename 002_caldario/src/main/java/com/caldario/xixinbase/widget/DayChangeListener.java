/*
 * Keeps WheelDateDialog.selectedDay in step with the day wheel by using newValue as an index into
 * dialog.days, so that list must hold at least newValue + 1 entries; both indexes are logged.
 */
package com.caldario.xixinbase.widget;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.listener.OnChooserChangedListener;

class DayChangeListener implements OnChooserChangedListener {
	final WheelDateDialog dialog;

	DayChangeListener(WheelDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelChooserView wheel, int oldValue, int newValue) {
		this.dialog.selectedDay = this.dialog.days.get(newValue);
		Logger.e("ttime", "Day>>>oldValue:" + oldValue + "    value;" + newValue);
	}
}
