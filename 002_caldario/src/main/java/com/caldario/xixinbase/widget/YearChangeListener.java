package com.caldario.xixinbase.widget;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.listener.OnChooserChangedListener;

class YearChangeListener implements OnChooserChangedListener {
	final WheelDateDialog dialog;

	YearChangeListener(WheelDateDialog paramWheelDateDialog) {
		this.dialog = paramWheelDateDialog;
	}

	@Override
	public void onChanged(WheelChooserView wheel, int paramInt1, int paramInt2) {
		// paramInt2 is the new index into years. Days are rebuilt only once a month is also
		// chosen, since both decide the day count.
		this.dialog.selectedYear = this.dialog.years.get(paramInt2);
		if (this.dialog.selectedMonth != null) 
			this.dialog.fillDays(this.dialog.selectedYear.getId(),
					this.dialog.selectedMonth.getId());
		Logger.e("ttime", "Year>>>oldValue:" + paramInt1 + "    value;" + paramInt2);
	}
}
