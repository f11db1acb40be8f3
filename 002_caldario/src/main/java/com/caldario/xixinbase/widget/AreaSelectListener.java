package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.bean.City;

/** What ChooseAreaWheel reports: cancel, or on confirm the area, its three zones and indexes. */
public interface AreaSelectListener {
	void onCancel();

	void onAreaSelected(City area, String areaText);

	void onZonesSelected(City province, City city, City district);

	void onIndexesSelected(int provinceIndex, int cityIndex, int districtIndex);
}
