/*
 * When the district wheel moves, stores the district at the new position as the dialog's pick; no
 * list is reloaded.
 */
package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.listener.OnChooserChangedListener;

class DistrictChangeListener implements OnChooserChangedListener {
	DistrictChangeListener(CityPickerDialog dialog) {
		owner = dialog;
	}

	public void onChanged(WheelChooserView view, int oldValue, int newValue) {
		owner.selectedDistrict = owner.districts.get(newValue);
	}

	final CityPickerDialog owner;
}
