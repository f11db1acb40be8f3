package com.caldario.xixinbase.widget;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.listener.OnChooserChangedListener;

class MonthChangeListener implements OnChooserChangedListener {
	final WheelDateDialog dialog;

	MonthChangeListener(WheelDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelChooserView wheel, int oldValue, int newValue) {
		// newValue is the new index into months. The day list is rebuilt only once a year is
		// chosen, so February can shorten it.
		this.dialog.selectedMonth = this.dialog.months.get(newValue);
		if (this.dialog.selectedYear != null)
			this.dialog.fillDays(this.dialog.selectedYear.getId(),
					this.dialog.selectedMonth.getId());
		Logger.e("ttime", "Month>>>oldValue:" + oldValue + "    value;" + newValue);
	}
}
