/*
 * Callback base class with empty bodies, so a caller overrides only the events it needs from the
 * city picker's cancel, confirm and setAddress.
 */
package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.bean.City;

public class CityPickerListener {
	public void onZoneChanged(City zone, String address) {
	}

	public void onZoneConfirmed(City zone, String address) {
	}

	public void onZoneObjectsChanged(City province, City city, City district) {
	}

	public void onCancel() {
	}

	public void onZoneIndexesChanged(int provinceId, int cityId, int districtId) {
	}
}
