/*
 * When the city wheel moves, stores the city at the new position on the dialog and reloads only
 * the district list from it.
 */
package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.listener.OnChooserChangedListener;

class CityChangeListener implements OnChooserChangedListener {
	CityChangeListener(CityPickerDialog dialog) {
		owner = dialog;
	}

	public void onChanged(WheelChooserView view, int oldValue, int newValue) {
		owner.selectedCity = owner.cities.get(newValue);
		owner.refreshZones(false);
	}
	final CityPickerDialog owner;
}
