package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.listener.OnWheelScrollListener;

/** When the city wheel stops, its item becomes the selected city. */
class CityScrollListener implements OnWheelScrollListener {
	final ChooseAreaWheel owner;

	CityScrollListener(ChooseAreaWheel owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (wheel.getCurrentItem() >= owner.cities.size()) {
			return;
		}
		owner.selectedCity = owner.cities.get(wheel.getCurrentItem());
		owner.refreshWheels(0);
	}
}
