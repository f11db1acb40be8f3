/*
 * Sends address-picker events back to the create-group-table screen. Confirming or changing a zone
 * writes the area id to the area text and stores the City, and confirming or cancelling dismisses
 * the picker.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.widget.CityPickerListener;

class CreateGroupTableCityListener extends CityPickerListener {

	final CreateGroupTableActivity activity;
	
	CreateGroupTableCityListener(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onZoneConfirmed(City city, String areaId) {
		activity.areaText.setText(areaId);
		activity.city = city;
		activity.addressPicker.dismiss();
	}

	@Override
	public void onZoneChanged(City city, String areaId) {
		activity.areaText.setText(areaId);
		activity.city = city;
	}

	@Override
	public void onCancel() {
		activity.addressPicker.dismiss();
	}
	
}
