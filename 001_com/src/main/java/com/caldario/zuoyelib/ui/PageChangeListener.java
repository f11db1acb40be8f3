/*
 * Pager listener that, on page selection, updates the viewer's position label, adapter position
 * and current URL and index, and ignores scroll callbacks.
 */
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
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// For example, position 2 of 5 images shows 3/5; a single image leaves everything as it
		// is.
		if (activity.imageUrls.size() > 1) {
			activity.tipText.setText((position + 1) + "/"
					+ activity.imageUrls.size());
			activity.pagerAdapter.setCurrentPosition(position);
			activity.setCurrentUrl(activity.imageUrls.get(position));
			activity.setCurrentIndex(position);
		}
	}
}
