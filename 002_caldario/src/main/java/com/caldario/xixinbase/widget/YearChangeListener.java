package com.caldario.xixinbase.widget;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.listener.OnChooserChangedListener;

class YearChangeListener implements OnChooserChangedListener {
	final WheelDateDialog dialog;

	YearChangeListener(WheelDateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelChooserView wheel, int oldValue, int newValue) {
		// newValue is the new index into years. Days are rebuilt only once a month is also
		// chosen, since both decide the day count.
		this.dialog.selectedYear = this.dialog.years.get(newValue);
		if (this.dialog.selectedMonth != null) 
			this.dialog.fillDays(this.dialog.selectedYear.getId(),
					this.dialog.selectedMonth.getId());
		Logger.e("ttime", "Year>>>oldValue:" + oldValue + "    value;" + newValue);
	}
}
