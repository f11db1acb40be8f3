package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.listener.OnWheelScrollListener;

/** When the district wheel stops, its item becomes the selected district. */
class DistrictScrollListener implements OnWheelScrollListener {
	final ChooseAreaWheel owner;

	DistrictScrollListener(ChooseAreaWheel owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (wheel.getCurrentItem() >= owner.districts.size()) {
			return;
		}
		owner.selectedDistrict = owner.districts.get(wheel.getCurrentItem());
	}
}
