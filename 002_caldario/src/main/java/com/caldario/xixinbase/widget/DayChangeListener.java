package com.caldario.xixinbase.widget;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.listener.OnChooserChangedListener;

class DayChangeListener implements OnChooserChangedListener {
	final WheelDateDialog dialog;

	DayChangeListener(WheelDateDialog paramWheelDateDialog) {
		this.dialog = paramWheelDateDialog;
	}

	@Override
	public void onChanged(WheelChooserView wheel, int paramInt1, int paramInt2) {
		// The new index is read against the days list as fillDays last refilled it.
		this.dialog.selectedDay = this.dialog.days.get(paramInt2);
		Logger.e("ttime", "Day>>>oldValue:" + paramInt1 + "    value;" + paramInt2);
	}
}
