/*
 * When the province wheel moves, stores the new province on the dialog and reloads its city list
 * and the district list of the first city.
 */
package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.listener.OnChooserChangedListener;

class ProvinceChangeListener implements OnChooserChangedListener {
	ProvinceChangeListener(CityPickerDialog dialog) {
		owner = dialog;
	}

	public void onChanged(WheelChooserView view, int oldValue, int newValue) {
		owner.selectedProvince = owner.provinces.get(newValue);
		owner.refreshZones(true);
	}
	final CityPickerDialog owner;
}
