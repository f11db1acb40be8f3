package com.caldario.zuoyelib.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ScanImageActivity activity;

	PageChangeListener(ScanImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		if (activity.imageUrls.size() > 1) {
			activity.tipText.setText((position + 1) + "/"
					+ activity.imageUrls.size());
			activity.pagerAdapter.setCurrentPosition(position);
			activity.setCurrentUrl(activity.imageUrls.get(position));
			activity.setCurrentIndex(position);
		}
	}
}
