package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.listener.OnWheelScrollListener;

/** When the province wheel stops, its item becomes the selected province. */
class ProvinceScrollListener implements OnWheelScrollListener {
	final ChooseAreaWheel owner;

	ProvinceScrollListener(ChooseAreaWheel owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (wheel.getCurrentItem() >= owner.provinces.size()) {
			return;
		}
		owner.selectedProvince = owner.provinces.get(wheel.getCurrentItem());
		owner.refreshWheels(1);
	}
}
